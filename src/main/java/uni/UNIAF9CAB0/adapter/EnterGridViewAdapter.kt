/*
 * Binds itemModel titles into grid cells, drawing white text in the cell whose position equals
 * selectIndex and grey text in the rest.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.itemModel

class EnterGridViewAdapter(dates: MutableList<itemModel>) : BaseQuickAdapter<itemModel, BaseViewHolder>(R.layout.enter_grid_rv_item, dates) {

    /**
     * -1 matches no position, so no cell is highlighted; setting this does not redraw anything, so
     * callers must refresh the adapter for the colours to change.
     */
    var selectIndex: Int = -1
    override fun convert(holder: BaseViewHolder, item: itemModel) {
        // Any exception while binding is printed and swallowed, so the list keeps running with
        // this cell only partly bound.
        try {
            holder.setText(R.id.title, item.title)
            val titleView = holder.getView<TextView>(R.id.title)
            if (selectIndex == holder.layoutPosition) {
                titleView.setTextColor(Color.WHITE)
            } else {
                titleView.setTextColor(Color.parseColor("#FF666666"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
