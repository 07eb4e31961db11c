/*
 * The app context, the current user id and the generic network-error toast.
 */
package unnamed

import android.content.Context

object AppUtils {
    val userId: String get() = UserInfoManager.getUserId(Utils.app)

    fun getAppContext(): Context = Utils.app

    fun getContext(): Context = Utils.app

    fun errorToast() = ToastUtil.show("网络异常，请稍后再试")
}
