/*
 * The app's one SharedPreferences store. get returns the stored value of the default's type (the
 * default when absent); put stores by the value's type. SpHelper and PrefsHelper are other shapes
 * of the same store.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

object SpUtils {
    private fun prefs(context: Context = Utils.app): SharedPreferences =
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun get(key: String, default: Any, context: Context = Utils.app): Any {
        val prefs = prefs(context)
        return when (default) {
            is String -> prefs.getString(key, default) ?: default
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            is Float -> prefs.getFloat(key, default)
            else -> throw IllegalArgumentException("unsupported type: ${default.javaClass}")
        }
    }

    fun put(key: String, value: Any, context: Context = Utils.app) {
        val editor = prefs(context).edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("unsupported type: ${value.javaClass}")
        }
        editor.apply()
    }
}
