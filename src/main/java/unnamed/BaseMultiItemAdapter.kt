/*
 * Thin BRVAH adapter base with one item layout, plus the setData and item-click forms the screens
 * call.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseMultiItemAdapter<T, VH : BaseViewHolder>(layoutResId: Int, data: MutableList<T>) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {

    fun setData(list: List<T>) = setList(list)

    fun setOnItemClickListener(listener: (BaseMultiItemAdapter<*, *>, View, Int) -> Unit) {
        setOnItemClickListener(OnItemClickListener { _, view, position -> listener(this, view, position) })
    }
}
