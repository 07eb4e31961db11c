/*
 * The two helpers NumberParsingKt.kt calls, which the Kotlin standard library keeps internal:
 * checkRadix accepts only radixes 2..36, and digitOf gives a character's digit value (-1 if none).
 */
package unnamed

internal fun checkRadix(radix: Int): Int {
    if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
        throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
    }
    return radix
}

internal fun digitOf(char: Char, radix: Int): Int = Character.digit(char.code, radix)
