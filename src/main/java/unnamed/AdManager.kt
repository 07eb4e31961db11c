/*
 * The app's ad layer: AdLoader and BaseActivity hand every ad call to it, and it hands them on to
 * the ad SDK. Feed and banner ads go to the caller's listener, or straight into the container when
 * there is none. Splash, interstitial, rewarded and full-screen video ads call back once closed.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.jallenia.base.view.activity.WebViewActivity
import com.stub.ads.AdSdk

object AdManager : SplashAdBridge {
    private const val SLOT_FEED = "feed"
    private const val SLOT_BANNER = "banner"
    private const val SLOT_INTERSTITIAL = "interstitial"
    private const val SLOT_REWARD_VIDEO = "reward_video"
    private const val SLOT_FULL_SCREEN_VIDEO = "full_screen_video"
    private const val SLOT_COLD_SPLASH = "splash_cold"
    private const val SLOT_HOT_SPLASH = "splash_hot"

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun loadAd(activity: Activity, adContainer: ViewGroup?, adId: String, loadMoreAd: Boolean, listener: AdListener?) {
        AdSdk.loadView(activity, adId.ifEmpty { SLOT_FEED }) { deliver(adContainer, it, listener) }
    }

    fun showFeedAd(activity: Activity, container: ViewGroup?, isRefresh: Boolean, listener: AdListener?) =
        loadAd(activity, container, "", isRefresh, listener)

    fun loadFeedAd(activity: Activity, container: ViewGroup?, adId: String?, loadMore: Boolean, listener: AdListener?) =
        loadAd(activity, container, adId ?: "", loadMore, listener)

    fun loadBannerAd(activity: Activity, container: ViewGroup?, adId: String, loadMore: Boolean, listener: AdListener?) {
        AdSdk.loadView(activity, adId.ifEmpty { SLOT_BANNER }) { deliver(container, it, listener) }
    }

    /** Interstitial; onClose runs once it is closed. */
    fun showAd(activity: Activity, onClose: () -> Unit) = AdSdk.show(activity, SLOT_INTERSTITIAL, onClose)

    fun showFullScreenVideo(activity: Activity, flag: Boolean, onClose: () -> Unit) =
        AdSdk.show(activity, SLOT_FULL_SCREEN_VIDEO, onClose)

    /** Rewarded video; onReward runs once it has been watched and closed. */
    fun showRewardVideo(activity: Activity, onReward: () -> Unit) = AdSdk.show(activity, SLOT_REWARD_VIDEO, onReward)

    fun showRewardAd(activity: Activity, onReward: () -> Unit) = showRewardVideo(activity, onReward)

    fun adBridge(activity: Activity): SplashAdBridge = this

    override fun startColdLaunchSplash(activity: Activity, container: ViewGroup, onDone: () -> Unit) =
        AdSdk.show(activity, SLOT_COLD_SPLASH, onDone)

    override fun startHotLaunchSplash(activity: Activity, container: ViewGroup, onDone: () -> Unit) =
        AdSdk.show(activity, SLOT_HOT_SPLASH, onDone)

    /** Opens the privacy policy page when agree is set, then runs onDone on the main thread. */
    fun showPrivacyAgreement(activity: Activity, agree: Boolean, onDone: () -> Unit) {
        if (agree) {
            val url = AppUrlProvider.getPrivacyUrl(activity.packageName) + DeviceInfo.channelId
            activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", url))
        }
        mainHandler.post { onDone() }
    }

    private fun deliver(container: ViewGroup?, adView: View, listener: AdListener?) {
        if (listener != null) {
            listener.onAdLoaded(adView)
        } else if (container != null) {
            container.removeAllViews()
            AdViewHelper.removeFromParent(adView)
            container.addView(adView)
            AdViewHelper.showContainer(container)
        }
    }
}
