/*
 * Outcome of one call to the reward server: Success with the envelope's data, or Error with the
 * code and message the server refused it with. A call that gets no answer throws instead.
 */
package com.jallenia.base.data.net

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val code: Int, val msg: String) : Result<Nothing>()
}
