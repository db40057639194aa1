/*
 * Shows dialogItemModel entries as list_dalog_item rows whose title is coloured app_colors when
 * isSelect is true and sdarkgray otherwise.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

class listDialogAdapter(data: MutableList<dialogItemModel>) : BaseQuickAdapter<dialogItemModel, BaseViewHolder>(R.layout.list_dalog_item,data){
    override fun convert(holder: BaseViewHolder, item: dialogItemModel) {
        holder.getView<TextView>(R.id.title).text = item.title
            // The colour is set on every bind in both cases, so a recycled row never keeps the
            // previous item's colour.
            holder.getView<TextView>(R.id.title).setTextColor(
                context.color(
                    if (item.isSelect){
                        R.color.app_colors
                    }else{
                        R.color.sdarkgray
                    }
                )
            )


    }

}
