/*
 * Clips the image's normal drawing to a circle centred in the view.
 */
package com.jallenia.walke.view.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Image view drawn inside the largest circle that fits it (round avatar). */
class CircleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Reused across draws and rebuilt each time, so a size change needs no extra step.
     */
    private val clip = Path()

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        // A 200 by 120 view gets a circle of radius 60 centred at (100, 60).
        clip.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        // save and restore keep the clip from reaching anything drawn after this view.
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}
