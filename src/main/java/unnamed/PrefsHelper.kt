/*
 * Long values in the SpUtils store.
 */
package unnamed

import android.content.Context

object PrefsHelper {
    fun getLong(context: Context, key: String, default: Long): Long = SpUtils.get(key, default, context) as Long

    fun putLong(context: Context, key: String, value: Long) = SpUtils.put(key, value, context)
}
