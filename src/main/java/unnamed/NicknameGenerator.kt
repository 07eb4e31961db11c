/*
 * Masked nicknames for the fake winner and withdrawal tickers, e.g. "王**" or "小*".
 */
package unnamed

import kotlin.random.Random

object NicknameGenerator {
    private const val FIRST = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何林罗高小阿"

    fun randomName(): String = FIRST[Random.nextInt(FIRST.length)] + "*".repeat(Random.nextInt(1, 3))
}
