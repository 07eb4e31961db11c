/*
 * Logs the user out locally: the stored user becomes an empty one (valid 0) with no id.
 */
package unnamed

import com.jallenia.base.data.bean.UserBean

object SessionCleaner {
    fun clearSession() = UserInfoManager.saveUser("", UserBean())

    fun clear() = clearSession()
}
