/*
 * Hands out a generated random nickname from NicknameGenerator.
 */
package unnamed

object UserNameProvider {
    fun getNickname(): String = NicknameGenerator.randomName()
}
