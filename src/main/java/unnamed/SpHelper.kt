/*
 * Per-user values in the SpUtils store: each key is prefixed with the user id.
 */
package unnamed

object SpHelper {
    fun getString(userId: String, key: String): String = SpUtils.get("$userId:$key", "") as String

    fun getInt(userId: String, key: String): Int = SpUtils.get("$userId:$key", 0) as Int

    fun putString(userId: String, key: String, value: String) = SpUtils.put("$userId:$key", value)
}
