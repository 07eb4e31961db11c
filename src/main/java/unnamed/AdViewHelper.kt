/*
 * The two steps around putting an ad view into a container: detach the view from any old parent,
 * and show the container. The other names are the ones the screens use. ViewParentHelper is
 * another name for it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

typealias ViewParentHelper = AdViewHelper

object AdViewHelper {
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    fun prepare(view: View?) = removeFromParent(view)

    fun prepareAdView(view: View?) = removeFromParent(view)

    fun showContainer(container: ViewGroup) {
        container.visibility = View.VISIBLE
    }

    fun show(container: ViewGroup) = showContainer(container)

    fun adjust(container: ViewGroup) = showContainer(container)

    fun setupContainer(container: ViewGroup) = showContainer(container)

    fun onAdViewAdded(container: ViewGroup) = showContainer(container)
}
