/*
 * Lays out a horizontal strip of apply_top_item tabs from selectModel entries. Each tab's width is
 * the screen width minus a dp margin (line), divided by count. The tab shows a badge only when
 * item.count is positive, and shows the img marker only when it is selected.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.dp2px
import com.wsg.base.ext.gone
import com.wsg.base.ext.visible
import com.wsg.base.ext.widthAndHeight

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.selectModel

/**
 * toMutableList makes a new list, so later changes to the caller's list are not seen by the
 * adapter. count and line are vars and are read on every bind.
 */
class applyAdapter(list: List<selectModel>,var count:Int,var line:Float) : BaseQuickAdapter<selectModel, BaseViewHolder>(R.layout.apply_top_item,list.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: selectModel) {
        // Example: a 1080 px screen, dp2px(line) of 60 and count 4 give 255 px tabs. count must be
        // non-zero, since this is Int division.
        holder.getView<View>(R.id.item_view).widthAndHeight((ScreenUtils.getScreenWidth() - dp2px(line)) / count,ViewGroup.LayoutParams.WRAP_CONTENT)
        holder.setText(R.id.title,item.name)
        // Zero or a negative count hides the whole badge container rather than showing "0".
        if(item.count > 0){
            holder.getView<RelativeLayout>(R.id.count_view).visible()
            holder.setText(R.id.count,item.count.toString())
        }else{
            holder.getView<RelativeLayout>(R.id.count_view).gone()
        }
        if(item.isSelect){
            holder.setVisible(R.id.img,true)
        }else{
            holder.setVisible(R.id.img,false)
        }
    }
}
