/*
 * Shows SolarTerm items as rows that each hold one TextView. setData copies the given list into
 * the adapter's own list and redraws every row. Each bound row shows the term's name, a line
 * break, then its date.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Solar-term cards: the term's name over its date. */
class SolarTermAdapter : RecyclerView.Adapter<SolarTermAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private val items = ArrayList<SolarTerm>()

    fun setData(list: List<SolarTerm>) {
        items.clear()
        /**
         * Because the list is copied, later changes to the caller's list appear only after another
         * setData call.
         */
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        // The 12 dp padding is converted to pixels, for example 36 px at density 3.0.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.gravity = Gravity.CENTER
        text.setBackgroundColor(Color.WHITE)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].name + "\n" + items[position].date
    }

    override fun getItemCount(): Int = items.size
}
