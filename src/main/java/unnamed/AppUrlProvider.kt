/*
 * Web page addresses on the reward server (ApiClient.baseUrl). The agreement and privacy URLs end
 * in "channel=", because callers append the channel id. flashearn and expert are the app variants
 * that PhoneLoginActivity tells apart by package name.
 */
package unnamed

import com.jallenia.base.data.net.ApiClient

object AppUrlProvider {
    class AppVariant(private val appId: String) {
        fun getAppId(): String = appId
    }

    val flashearn = AppVariant("com.cscc.flashearn")
    val expert = AppVariant("com.cscc.expert")

    fun url(path: String): String = ApiClient.baseUrl.trimEnd('/') + path

    fun getPrivacyUrl(packageName: String): String = url("/h5/privacy?pkg=$packageName&channel=")

    fun privacyUrl(packageName: String): String = getPrivacyUrl(packageName)

    fun getPrivacyPolicyUrl(packageName: String): String = getPrivacyUrl(packageName)

    fun getServiceUrl(packageName: String): String = url("/h5/agreement?pkg=$packageName&channel=")

    fun serviceUrl(packageName: String): String = getServiceUrl(packageName)

    fun getUserAgreementUrl(packageName: String): String = getServiceUrl(packageName)

    fun getAppUrl(packageName: String): String = url("/h5/download?pkg=$packageName")
}
