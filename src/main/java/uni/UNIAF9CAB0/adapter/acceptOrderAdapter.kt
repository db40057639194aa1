/*
 * Draws one cell of the accept_order_item grid from an acceptModel, showing a count and a hint.
 * Each cell's width is a quarter of the screen width after a margin is taken off. The count text
 * and background follow isSelect, and then a zero count overrides that selection styling.
 */
package uni.UNIAF9CAB0.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color
import com.wsg.base.ext.getScreenWidth
import com.wsg.base.ext.px2dp

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.fragment.model.acceptModel

class acceptOrderAdapter(datas: MutableList<acceptModel>) :
    BaseQuickAdapter<acceptModel, BaseViewHolder>(R.layout.accept_order_item, datas) {

    override fun convert(holder: BaseViewHolder, item: acceptModel) {
        // An empty or "0" str both display "0", but only an exact "0" triggers the greyed style
        // below. An empty str therefore still gets selection colours.
        if (item.str != "" && item.str != "0") {
            holder.setText(R.id.ok_txt, item.str)
        } else {
            holder.setText(R.id.ok_txt, "0")
        }
        val bj: LinearLayout = holder.getView(R.id.ok_bj_view)
        // Width is the screen width minus px2dp(context, 440f), split four ways, so the cells fill
        // a row of four.
        bj.layoutParams.width = (getScreenWidth() - px2dp(context, 440f)) / 4
        bj.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bj.gravity = 0x04
        holder.setText(R.id.ok_hint, item.hint)

        val okBj = holder.getView<LinearLayout>(R.id.ok_bj)
        val number = holder.getView<TextView>(R.id.ok_txt)
        val hint = holder.getView<TextView>(R.id.ok_hint)

        // Selected cells use FF0F76FF text and the accept_select background. Unselected cells
        // reset the background to 0 so a reused holder does not keep the old highlight.
        if (item.isSelect) {
            number.setTextColor(color(context,R.color.FF0F76FF))
            hint.setTextColor(color(context,R.color.FF0F76FF))
            okBj.setBackgroundResource(R.drawable.accept_select)
        } else {
            number.setTextColor(color(context,R.color.FF272727))
            hint.setTextColor(color(context,R.color.FF272727))
            okBj.setBackgroundResource(0)
        }
        // This runs after the selection branch on purpose: a "0" cell is always grey with no
        // background, even when isSelect is true.
        if (item.str == "0") {
            number.setTextColor(color(context,R.color.FF999999))
            hint.setTextColor(color(context,R.color.FF999999))
            okBj.setBackgroundResource(0)
        }
    }
}
