/*
 * Binds typeModel entries to rows of a left-hand list and highlights one selected row.
 * selectPosition holds the chosen index, and convert compares each row's position with it. The
 * selected row gets bold black text and its own background, the rows just above and below get
 * separate shapes, and all other rows get a dim one. setSelectPosition changes the index and
 * redraws every row so all backgrounds are recomputed.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

class CustomLeftAdpter(datas: MutableList<typeModel>) : BaseQuickAdapter<typeModel, BaseViewHolder>(R.layout.custom_left_pop_item_view, datas) {


    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition is called; there is no
     * value meaning no selection.
     */
    private var selectPosition = 0

    override fun convert(holder: BaseViewHolder, item: typeModel) {

        val isChecked = holder.adapterPosition == selectPosition


        holder.setText(R.id.item_title, item.name)
        holder.setTextColor(
            R.id.item_title,
            Color.parseColor(if (isChecked) "#000000" else "#999999")
        )

        holder.getView<TextView>(R.id.item_title).apply {
            if (isChecked) {
                paint.setFakeBoldText(true)
                holder.getView<RelativeLayout>(R.id.select_item_view).setBackgroundResource(R.drawable.select_left_normal_shape)
            } else {
                paint.setFakeBoldText(false)
                // Items directly above and below the selected one get their own background shapes
                if (holder.layoutPosition == (selectPosition - 1)) {
                    holder.getView<RelativeLayout>(R.id.select_item_view).setBackgroundResource(R.drawable.select_left_select_top_shape)

                } else if (holder.layoutPosition == (selectPosition + 1)) {
                    holder.getView<RelativeLayout>(R.id.select_item_view).setBackgroundResource(R.drawable.select_left_select_bottom_shape)

                } else {
                    holder.getView<RelativeLayout>(R.id.select_item_view).setBackgroundResource(R.drawable.select_left_select_dim_shape)

                }
            }
        }
    }

    fun setSelectPosition(index: Int) {
        this.selectPosition = index
        // A full refresh is used because a selection change can alter up to six rows: the old and
        // new selected rows and their neighbours.
        notifyDataSetChanged()
    }

}
