/*
 * The activity base that adds ad loading to BaseActivity. The instance members serve the screens
 * themselves; the companion serves fragments, which pass their host activity. Every call is
 * handed to AdManager, the app's ad layer.
 */
package unnamed

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

abstract class AdLoader<VM : BaseViewModel<*>, B : ViewDataBinding> : BaseActivity<VM, B>() {

    fun loadAd(
        adContainer: ViewGroup?,
        adId: String = "",
        loadMoreAd: Boolean = false,
        listener: AdListener? = null
    ) = AdManager.loadAd(this, adContainer, adId, loadMoreAd, listener)

    /** Interstitial; onClose runs when it closes, or at once when there is none. */
    fun showAd(onClose: () -> Unit) = AdManager.showAd(this, onClose)

    companion object {
        fun showFeedAd(
            activity: AdLoader<*, *>,
            container: ViewGroup?,
            isPreload: Boolean = false,
            listener: AdListener? = null
        ) = AdManager.showFeedAd(activity, container, isPreload, listener)

        fun loadFeedAd(
            activity: AdLoader<*, *>,
            container: ViewGroup?,
            adId: String?,
            loadMore: Boolean,
            listener: AdListener?
        ) = AdManager.loadFeedAd(activity, container, adId, loadMore, listener)

        fun loadBannerAd(
            activity: AdLoader<*, *>,
            container: ViewGroup?,
            adId: String,
            loadMore: Boolean,
            listener: AdListener?
        ) = AdManager.loadBannerAd(activity, container, adId, loadMore, listener)

        fun showFullScreenVideo(activity: AdLoader<*, *>, flag: Boolean, onClose: () -> Unit) =
            AdManager.showFullScreenVideo(activity, flag, onClose)

        fun showRewardVideo(activity: AdLoader<*, *>, onReward: () -> Unit) =
            AdManager.showRewardVideo(activity, onReward)
    }
}
