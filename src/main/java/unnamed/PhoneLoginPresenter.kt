/*
 * SMS code and phone login; the same login binds the phone to a signed-in account without one.
 * The user the server answers with becomes the current user.
 */
package unnamed

import android.app.Activity
import com.google.gson.JsonElement
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.ApiClient

class PhoneLoginPresenter {

    fun sendCode(activity: Activity, phone: String, onSuccess: () -> Unit) {
        callApi<JsonElement?>("/user/sendCode", mapOf("phone" to phone)) { onSuccess() }
    }

    fun login(activity: Activity, phone: String, code: String, onSuccess: () -> Unit) {
        callApi<UserBean>("/user/mobileLogin", mapOf("phone" to phone, "code" to code)) {
            ApiClient.saveUser(it)
            onSuccess()
        }
    }
}
