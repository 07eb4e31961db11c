package unnamed

import com.jallenia.base.data.net.ApiClient
import com.jallenia.base.data.net.Result

/** View model of the splash screens: checks that the reward server is up. */
class SplashViewModel : BaseViewModel<Any>() {

    /** Either callback runs on the main thread; no answer counts as a failure. */
    fun checkServerStatus(onSuccess: () -> Unit, onFailure: () -> Unit) {
        ApiClient.enqueue("/common/serverStatus") {
            if (it is Result.Success) onSuccess() else onFailure()
        }
    }
}
