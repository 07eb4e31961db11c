package unnamed

import kotlin.random.Random

/** A masked fake user id for the winners ticker, new on each call, e.g. "138****5621". */
object UserIdGenerator {
    fun nextId(): String = "1" + Random.nextInt(30, 100) + "****" + Random.nextInt(1000, 10000)
}
