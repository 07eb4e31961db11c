/*
 * Debounced clicks with a plain action, and the home tab's shortcuts to the UserInfoManager store.
 */
package unnamed

import android.content.Context
import android.view.View
import com.jallenia.base.data.bean.UserBean

object ClickUtils {
    fun click(view: View, action: () -> Unit) = view.clickWithTrigger { action() }

    fun setThrottledClick(view: View, action: () -> Unit) = click(view, action)

    fun getUserKey(context: Context): String = UserInfoManager.getUserKey(context)

    fun getUserInfo(context: Context): UserBean = UserInfoManager.getUserInfo(context)

    fun saveUserInfo(context: Context, user: UserBean) =
        UserInfoManager.saveUser(UserInfoManager.getUserId(context), user)
}
