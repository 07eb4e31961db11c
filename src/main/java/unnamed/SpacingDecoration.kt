package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Grid spacing: itemSpacing between cells, edgeSpacing along the outer columns and above the first
 * row; the gaps show the given colour (drawn under the cells).
 */
class SpacingDecoration(private val edgeSpacing: Int, private val itemSpacing: Int, private val color: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = itemSpacing / 2
        outRect.set(half, half, half, half)
        val spanCount = (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 1
        val spanIndex = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: 0
        if (spanIndex == 0) outRect.left = edgeSpacing
        if (spanIndex == spanCount - 1) outRect.right = edgeSpacing
        if (parent.getChildAdapterPosition(view) in 0 until spanCount) outRect.top = edgeSpacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.drawColor(color)
    }
}
