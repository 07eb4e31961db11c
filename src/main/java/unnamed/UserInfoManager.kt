/*
 * Local store of the current user: the id and the UserBean (as Gson JSON) in their own preferences
 * file, with one cached instance that every getter returns, so a field set on one result is seen
 * by the next save. Login, bind and logout replace it through saveUser. The user key changes when
 * the id, the login state, a binding or the first withdrawal changes. isAgreed is the current user's
 * agreement to the privacy policy, stored by the home privacy task ("policy:agree"); the start-up
 * consent is a separate device-level flag in SpUtils (AGREED_KEY).
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.jallenia.base.data.bean.UserBean

object UserInfoManager {
    private const val KEY_ID = "user_id"
    private const val KEY_USER = "user"
    private val gson = Gson()
    private var userId: String? = null
    private var user: UserBean? = null

    private fun prefs(context: Context) = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)

    @Synchronized
    fun getUserInfo(context: Context): UserBean {
        user?.let { return it }
        val json = prefs(context).getString(KEY_USER, null)
        val loaded = json?.let { runCatching { gson.fromJson(it, UserBean::class.java) }.getOrNull() } ?: UserBean()
        user = loaded
        return loaded
    }

    fun getUser(context: Context): UserBean = getUserInfo(context)

    fun getUser(userId: String): UserBean = getUserInfo(Utils.app)

    @Synchronized
    fun saveUser(userId: String, user: UserBean) {
        this.userId = userId
        this.user = user
        prefs(Utils.app).edit().putString(KEY_ID, userId).putString(KEY_USER, gson.toJson(user)).apply()
    }

    @Synchronized
    fun getUserId(context: Context): String =
        userId ?: (prefs(context).getString(KEY_ID, "") ?: "").also { userId = it }

    fun getUserKey(context: Context): String {
        val user = getUserInfo(context)
        return "${getUserId(context)}:${user.valid}:${user.bindMobile}:${user.bindWechat}:${user.hasWithdraw}"
    }

    fun getLoginKey(context: Context): String = getUserKey(context)

    fun isAgreed(context: Context): Boolean = SpHelper.getString(AppUtils.userId, "policy:agree") != ""

    /** The SpUtils key of the start-up consent flag, which MainActivity also reads. */
    const val AGREED_KEY = "is_accept_agreement"
}
