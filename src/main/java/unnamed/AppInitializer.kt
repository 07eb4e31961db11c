/*
 * Start-up orchestration behind SplashActivity. initOnLaunch asks for consent through
 * onServiceAgreed while it has not been given; once it has (at launch, or through initOnAgree),
 * the listener gets onPermissionReady and then onReportReady. The consent is the device flag
 * UserInfoManager.AGREED_KEY in SpUtils. Callbacks are posted to the main thread, so they run after
 * the caller's own start-up code; release drops any that are still pending.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import java.util.UUID

object AppInitializer {
    private const val KEY_UNIQUE_ID = "unique_id"

    private val handler = Handler(Looper.getMainLooper())

    fun initOnLaunch(app: Application, listener: SplashListener) {
        if (SpUtils.get(UserInfoManager.AGREED_KEY, false, app) as Boolean) {
            ThirdPartySdk.init(app)
            proceed(listener)
        } else {
            handler.post { listener.onServiceAgreed() }
        }
    }

    fun initOnAgree(app: Application, listener: SplashListener) {
        SpUtils.put(UserInfoManager.AGREED_KEY, true)
        proceed(listener)
    }

    /** A random id made on first use and kept for good. */
    fun uniqueId(): String {
        val stored = SpUtils.get(KEY_UNIQUE_ID, "") as String
        if (stored.isNotEmpty()) return stored
        val id = UUID.randomUUID().toString()
        SpUtils.put(KEY_UNIQUE_ID, id)
        return id
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun proceed(listener: SplashListener) {
        handler.post {
            listener.onPermissionReady()
            listener.onReportReady()
        }
    }
}
