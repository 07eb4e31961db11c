/*
 * Parses strings into Int or Long values in a given radix and returns null on any malformed or
 * out-of-range input. Both parsers accumulate the value as a negative number, so Int.MIN_VALUE and
 * Long.MIN_VALUE fit without overflow, and the sign is flipped at the end. The decimal helpers at
 * the bottom simply call the radix versions with 10.
 */
package unnamed

/**
 * Returns null for an empty string, a lone sign, any character that digitOf rejects, or a value
 * outside the Int range.
 */
fun String.toIntOrNull(radix: Int): Int? {
    checkRadix(radix)

    val length = length
    if (length == 0) return null

    var index: Int
    var isNegative: Boolean
    // Holds the most negative accumulated value allowed: Int.MIN_VALUE for '-' and -Int.MAX_VALUE
    // otherwise.
    var limit: Int

    var firstChar = this[0]
    // Characters below '0' include '+' and '-', and any other such character ends the parse with
    // null.
    if (firstChar < '0') { // Possible leading sign
        index = 1
        limit = when (firstChar) {
            '-' -> { isNegative = true; Int.MIN_VALUE }
            '+' -> { isNegative = false; -Int.MAX_VALUE }
            else -> return null
        }
        if (length == 1) return null // lone sign, abort
    } else {
        index = 0
        isNegative = false
        limit = -Int.MAX_VALUE
    }

    // If result is already below this, multiplying by radix would go past limit. For example, with
    // radix 10 this is -214748364 for a positive number.
    val limitBeforeMul = limit / radix
    var result = 0
    while (index < length) {
        val digit = digitOf(this[index], radix)
        if (digit < 0) return null

        if (result < limitBeforeMul) return null

        result *= radix
        // Checks the subtraction before doing it. For "2147483648", nine digits give -214748364,
        // and multiplying gives -2147483640, which is below -2147483647 + 8, so the parse returns
        // null.
        if (result < limit + digit) return null
        result -= digit

        index++
    }
    // Because result is never positive, negating it is safe, since its magnitude is at most
    // Int.MAX_VALUE on this path.
    return if (isNegative) result else -result
}

/**
 * Parses the string [this] as a [Long] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
fun String.toLongOrNull(radix: Int): Long? {
    checkRadix(radix)

    val length = length
    if (length == 0) return null

    var index: Int
    var isNegative: Boolean
    var limit: Long

    val firstChar = this[0]
    if (firstChar < '0') { // Possible leading "+" or "-"
        index = 1
        limit = when (firstChar) {
            '-' -> { isNegative = true; Long.MIN_VALUE }
            '+' -> { isNegative = false; -Long.MAX_VALUE }
            else -> return null
        }
        if (length == 1) return null // lone sign, abort
    } else {
        index = 0
        isNegative = false
        limit = -Long.MAX_VALUE
    }

    // Uses the same negative accumulation as the Int version, with Long bounds.
    val limitBeforeMul = limit / radix
    var result = 0L
    while (index < length) {
        val digit = digitOf(this[index], radix)
        if (digit < 0) return null

        if (result < limitBeforeMul) return null

        result *= radix
        if (result < limit + digit) return null
        result -= digit

        index++
    }
    return if (isNegative) result else -result
}

/**
 * Parses the string [this] as a signed [Int] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
public fun String.toIntOrNull(): Int? = toIntOrNull(10)

/**
 * Parses the string [this] as a decimal [Long] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
public fun String.toLongOrNull(): Long? = toLongOrNull(10)
