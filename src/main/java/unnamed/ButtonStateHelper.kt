package unnamed

import android.view.View

/** Puts the lucky-wheel draw button back to its idle look. */
object ButtonStateHelper {
    fun resetLuckButton(button: View) {
        button.clearAnimation()
        button.isPressed = false
        button.alpha = 1f
        button.scaleX = 1f
        button.scaleY = 1f
    }
}
