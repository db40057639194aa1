/*
 * Draws a left-hand category column with one selected row, shown in black bold text. The rows just
 * above and below it get their own background shapes, so the column frames the selection. The
 * selected index is held here and set through setSelectPosition, which rebinds every row.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.positionModel

class postionLeftAdpter(dates: MutableList<positionModel>) :
    BaseQuickAdapter<positionModel, BaseViewHolder>(
        R.layout.pop_item_view,
        dates
    ) {
    /**
     * Starts at 0, so the first row is highlighted before any call to setSelectPosition.
     */
    private var selectPosition = 0

    override fun convert(helper: BaseViewHolder, item: positionModel) {
        val isSelected = helper.adapterPosition == selectPosition

        helper.setText(R.id.item_title, item.label)
        helper.setTextColor(
            R.id.item_title,
            Color.parseColor(if (isSelected) "#000000" else "#999999")
        )

        val titleTextView = helper.getView<TextView>(R.id.item_title)
        val relativeLayout = helper.getView<RelativeLayout>(R.id.item_layout)

        if (isSelected) {
            titleTextView.paint.isFakeBoldText = true
            relativeLayout.setBackgroundResource(R.drawable.select_left_normal_shape)
        } else {
            titleTextView.paint.isFakeBoldText = false
            // With selectPosition 3, the row at 2 takes the top shape, the row at 4 takes the
            // bottom shape, and all other unselected rows take the dim shape.
            when (helper.layoutPosition) {
                selectPosition - 1 -> {
                    relativeLayout.setBackgroundResource(R.drawable.select_left_select_top_shape)
                }
                selectPosition + 1 -> {
                    relativeLayout.setBackgroundResource(R.drawable.select_left_select_bottom_shape)
                }
                else -> {
                    relativeLayout.setBackgroundResource(R.drawable.select_left_select_dim_shape)
                }
            }
        }
    }

    /**
     * A full refresh is needed because changing the index also changes the backgrounds of the old
     * and new neighbours.
     */
    fun setSelectPosition(index: Int) {
        selectPosition = index
        notifyDataSetChanged()
    }
}
