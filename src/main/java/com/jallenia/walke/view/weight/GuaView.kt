/*
 * Scratch-off cover laid over the prize cells. Dragging a finger clears the cover along its path.
 * The first touch of a card fires ScratchListener.onStart; once half of the card is cleared the
 * listener gets onScratchEnd, once. The cleared share is tracked on a grid, so it does not depend on
 * reading pixels back. reset() covers the card again and makes the view visible.
 */
package com.jallenia.walke.view.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.max

class GuaView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface ScratchListener {
        fun onStart()
        fun onScratchEnd()
    }

    private var listener: ScratchListener? = null
    private var cover: Bitmap? = null
    private var coverCanvas: Canvas? = null
    private val radius = 20 * resources.displayMetrics.density
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeWidth = radius * 2
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val cleared = BooleanArray(GRID * GRID)
    private var lastX = 0f
    private var lastY = 0f
    private var started = false
    private var finished = false

    fun setListener(listener: ScratchListener) {
        this.listener = listener
    }

    fun reset() {
        started = false
        finished = false
        cleared.fill(false)
        cover?.eraseColor(COVER_COLOR)
        visibility = VISIBLE
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(COVER_COLOR)
        cover = bitmap
        coverCanvas = Canvas(bitmap)
        cleared.fill(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        cover?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width <= 0 || height <= 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!started) {
                    started = true
                    listener?.onStart()
                }
                lastX = event.x
                lastY = event.y
                scratch(event.x, event.y, event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                scratch(lastX, lastY, event.x, event.y)
                lastX = event.x
                lastY = event.y
            }
        }
        if (!finished && cleared.count { it } * 2 >= cleared.size) {
            finished = true
            listener?.onScratchEnd()
        }
        return true
    }

    /** Clears the cover along one finger segment and marks the grid cells it passes over. */
    private fun scratch(x0: Float, y0: Float, x1: Float, y1: Float) {
        coverCanvas?.drawLine(x0, y0, x1, y1, clearPaint)
        val cellW = width.toFloat() / GRID
        val cellH = height.toFloat() / GRID
        val steps = max(1, (hypot(x1 - x0, y1 - y0) / (radius / 2)).toInt())
        for (s in 0..steps) {
            val x = x0 + (x1 - x0) * s / steps
            val y = y0 + (y1 - y0) * s / steps
            for (row in 0 until GRID) {
                for (col in 0 until GRID) {
                    if (hypot((col + 0.5f) * cellW - x, (row + 0.5f) * cellH - y) <= radius) {
                        cleared[row * GRID + col] = true
                    }
                }
            }
        }
        invalidate()
    }

    private companion object {
        const val GRID = 20
        val COVER_COLOR = Color.rgb(192, 192, 192)
    }
}
