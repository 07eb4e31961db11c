/*
 * Callbacks of a feed or banner ad request. FeedAdListener is another name for it.
 */
package unnamed

import android.view.View

typealias FeedAdListener = AdListener

interface AdListener {
    fun onAdLoadedFail() {}

    /** The ad view is ready; the listener puts it into its container. */
    fun onAdLoaded(view: View) {}
}
