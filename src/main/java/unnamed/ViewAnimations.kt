/*
 * Looping attention animations on home-tab views (view animations, so clearAnim stops them).
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

object ViewAnimations {
    /**
     * A null view is ignored; with INFINITE and REVERSE each animation plays out and back until
     * clearAnim, so a scale to 1.1 over 600 ms goes 1 to 1.1 and back every 1200 ms.
     */
    private fun loop(view: View?, animation: Animation, duration: Long) {
        if (view == null) return
        animation.duration = duration
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        view.startAnimation(animation)
    }

    /**
     * The pivot is the view's own centre (0.5 relative to self), so the view grows evenly on all
     * sides.
     */
    private fun scale(to: Float) = ScaleAnimation(
        1f, to, 1f, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )

    /**
     * Converts dp to pixels by the screen density and moves up, since y is negative: 4 dp at
     * density 2 gives -8 px.
     */
    private fun floatBy(view: View, dp: Float) = TranslateAnimation(0f, 0f, 0f, -dp * view.resources.displayMetrics.density)

    fun clearAnim(view: View) = view.clearAnimation()

    fun startScaleAnim(view: View) = loop(view, scale(1.1f), 600)

    fun startSuspensionAnim(view: View) = loop(view, floatBy(view, 4f), 800)

    fun startFloatAnim(view: View?) {
        if (view != null) loop(view, floatBy(view, 6f), 1000)
    }

    /**
     * Swings between -8 and +8 degrees about the view's centre.
     */
    fun startRaceAnim(view: View) = loop(
        view, RotateAnimation(-8f, 8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), 500
    )

    fun startLotteryAnim(view: View) = loop(view, scale(1.15f), 500)
}
