/*
 * Enabled/disabled look of task buttons, through the selected state (state-list drawables and
 * colours can follow it). Visual only: a "disabled" button still gets its taps.
 */
package unnamed

import android.widget.TextView

object ButtonUtil {
    fun enableButton(view: TextView) {
        view.isSelected = true
    }

    fun disableButton(view: TextView) {
        view.isSelected = false
    }
}
