/*
 * Log-out (also used for account cancellation): the server ends the session, then the caller
 * clears the local one.
 */
package unnamed

import android.app.Activity
import com.google.gson.JsonElement

class UserPresenter {

    fun logout(activity: Activity?, onSuccess: () -> Unit) {
        callApi<JsonElement?>("/user/logout") { onSuccess() }
    }
}
