/*
 * Line chart of a week's steps: y labels with grid lines on the left, one x label per day along the
 * bottom, and the values joined by a line with a dot on each. getFundWeekYdata/setData and
 * getWeekYdata/setChartData are the same calls under two names.
 */
package com.jallenia.walke.view.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow

class LineChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var xLabels: Array<String> = emptyArray()
    private var yLabels: Array<String> = emptyArray()
    private var values: IntArray = IntArray(0)

    private val density = resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 10 * density
    }
    private val gridPaint = Paint().apply {
        color = Color.LTGRAY
        strokeWidth = density / 2
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(255, 140, 0)
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 140, 0) }

    /** Five evenly spaced y labels from min up to a round value at or above max. */
    fun getFundWeekYdata(max: String, min: String): Array<String> {
        val low = min.toInt()
        val range = max(max.toInt() - low, 4)
        val rawStep = ceil(range / 4.0)
        val magnitude = 10.0.pow(rawStep.toLong().toString().length - 1)
        val step = (ceil(rawStep / magnitude) * magnitude).toInt()
        return Array(5) { (low + step * it).toString() }
    }

    fun getWeekYdata(max: String, min: String): Array<String> = getFundWeekYdata(max, min)

    fun setData(xLabels: Array<String>, yData: Array<String>, values: IntArray) {
        this.xLabels = xLabels
        this.yLabels = yData
        this.values = values
        invalidate()
    }

    fun setChartData(xLabels: Array<String>, yData: Array<String>, values: IntArray) = setData(xLabels, yData, values)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (yLabels.size < 2) return
        val left = paddingLeft + yLabels.maxOf { textPaint.measureText(it) } + 6 * density
        val top = paddingTop + textPaint.textSize
        val right = width - paddingRight - 8 * density
        val bottom = height - paddingBottom - textPaint.textSize * 2
        val low = yLabels.first().toFloat()
        val high = yLabels.last().toFloat()
        val rows = yLabels.size - 1
        for (i in yLabels.indices) {
            val y = bottom - (bottom - top) * i / rows
            canvas.drawLine(left, y, right, y, gridPaint)
            canvas.drawText(yLabels[i], paddingLeft.toFloat(), y + textPaint.textSize / 3, textPaint)
        }
        val count = max(xLabels.size, values.size)
        if (count == 0) return
        val stepX = if (count > 1) (right - left) / (count - 1) else 0f
        for (i in xLabels.indices) {
            // Day keys are "yyyy-MM-dd"; the axis shows "MM-dd".
            val label = xLabels[i].takeLast(5)
            // Centred on its point, but the last label is kept inside the right edge.
            val labelWidth = textPaint.measureText(label)
            val x = (left + stepX * i - labelWidth / 2).coerceAtMost(width - paddingRight - labelWidth)
            canvas.drawText(label, x, height - paddingBottom - textPaint.textSize / 2, textPaint)
        }
        val path = Path()
        for (i in values.indices) {
            val x = left + stepX * i
            val y = bottom - (bottom - top) * (values[i] - low) / (high - low)
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            canvas.drawCircle(x, y, 3 * density, dotPaint)
        }
        canvas.drawPath(path, linePaint)
    }
}
