/*
 * A left-hand category list that highlights one selected row with black bold text and its own
 * background. The rows directly above and below the selected row get top and bottom edge shapes,
 * and all other rows get a dim shape. The selection starts at 0 and changes only through
 * setSelectPosition, which rebinds every row.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

class leftAdpter(datas: MutableList<typeModel>) : BaseQuickAdapter<typeModel, BaseViewHolder>(R.layout.pop_item_view, datas) {
    private var selectPosition = 0
    override fun convert(holder: BaseViewHolder, item: typeModel) {
        val isTextBold = holder.adapterPosition == selectPosition //判断当前位置文字是否加粗，依据是当前位置与选中位置是否一致
        holder.setText(R.id.item_title, item.name)
            .setTextColor(R.id.item_title, Color.parseColor(if (isTextBold) "#000000" else "#999999"))
        val tvContent = holder.getView<TextView>(R.id.item_title)
        val selectView = holder.getView<RelativeLayout>(R.id.sel_view)
        if (isTextBold) {
            tvContent.paint.isFakeBoldText = true //加粗
            selectView.setBackgroundResource(R.drawable.select_left_normal_shape) //显示普通样式
        } else {
            tvContent.paint.isFakeBoldText = false //不加粗
            // With selectPosition 3, row 2 gets the top shape and row 4 the bottom shape. With
            // selectPosition 0, no row matches -1, so only row 1 gets an edge shape.
            if (holder.layoutPosition == selectPosition - 1) {
                selectView.setBackgroundResource(R.drawable.select_left_select_top_shape) //显示上背景图
            } else if (holder.layoutPosition == selectPosition + 1) {
                selectView.setBackgroundResource(R.drawable.select_left_select_bottom_shape) //显示下背景图
            } else {
                selectView.setBackgroundResource(R.drawable.select_left_select_dim_shape) //显示普通样式
            }
        }
    }

    /**
     * Every row is rebound because the neighbours of both the old and the new selection must
     * change their backgrounds, not just the two selected rows.
     */
    fun setSelectPosition(index: Int) {
        selectPosition = index
        notifyDataSetChanged()
    }
}
