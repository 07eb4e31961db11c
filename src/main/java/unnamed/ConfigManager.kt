/*
 * Remote app config: step-exchange limits, bubble delays, the new-user withdrawal countdown and the
 * feature switches. refresh fetches it and applies it to Constants and AppSwitch; config keeps the
 * last copy (the defaults until then).
 */
package unnamed

import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.AppConfig

object ConfigManager {
    var config = AppConfig()
        private set

    fun refresh() {
        callApi<AppConfig>("/config/app") {
            config = it
            Constants.dailyStepNumberLimit = it.dailyStepNumberLimit
            Constants.receiveStepMinNumber = it.receiveStepMinNumber
            Constants.randomReShowTime = it.randomReShowTime
            Constants.randomOtherReShowTime = it.randomOtherReShowTime
            Constants.newUserWithdrawSeconds = it.newUserWithdrawSeconds
            AppSwitch.clockInEnabled = it.clockInSwitch
        }
    }
}
