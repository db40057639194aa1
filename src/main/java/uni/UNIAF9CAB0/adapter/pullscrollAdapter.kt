/*
 * Shows selectable option chips styled by each SelectItemModel's isSelect flag. Selected chips get
 * the first shape with white text, and the rest get the second shape with grey text.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.SelectItemModel

class pullscrollAdapter(datas: MutableList<SelectItemModel>) :
    BaseQuickAdapter<SelectItemModel, BaseViewHolder>(R.layout.pull_select_rv_item, datas) {

    override fun convert(helper: BaseViewHolder, item: SelectItemModel) {
        helper.setText(R.id.title,item.title)
        val view = helper.getView<RelativeLayout>(R.id.item_view)
        val textView = helper.getView<TextView>(R.id.title)
        // Both branches set the background and the colour, so a recycled chip never keeps the
        // previous item's style. To change the selection, the caller must update the flag and
        // refresh.
        if (item.isSelect){
            view.setBackgroundResource(R.drawable.pull_select_selected_shape)
            textView.setTextColor(context.color(R.color.white))
        }else{
            view.setBackgroundResource(R.drawable.pull_select_selected_shape2)
            textView.setTextColor(context.color(R.color.sdarkgray))
        }
    }
}
