package unnamed

import com.cscc.expert.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.walke.ui.adapter.MyToolModel

/** Tool grid of the Mine tab: each cell shows the tool's icon and title. */
class ToolAdapter : BaseMultiItemAdapter<MyToolModel, BaseViewHolder>(R.layout.item_tool, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: MyToolModel) {
        holder.setImageResource(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_title, item.title)
    }
}
