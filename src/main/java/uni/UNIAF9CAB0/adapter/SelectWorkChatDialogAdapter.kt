/*
 * Binds each selectable entry of the chat dialog to a row. It builds a title from recruitTitle,
 * the app.getGwTitle text for recruitType and positionName, joined by "·", and tints it by the
 * item's own isSelect flag. The row's status icon comes from comparing currentSelectIndex with the
 * row's layout position. Callers that change currentSelectIndex must refresh the rows so the icons
 * are bound again.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.selectWorkChatdialogItemModel

/*
    选择对话适配器
 */
class SelectWorkChatDialogAdapter(data: MutableList<selectWorkChatdialogItemModel>) :
    BaseQuickAdapter<selectWorkChatdialogItemModel, BaseViewHolder>(R.layout.select_work_dalog_item, data) {
    /*当前选择索引*/
    var currentSelectIndex = 0

    override fun convert(holder: BaseViewHolder, item: selectWorkChatdialogItemModel) {
        holder.getView<TextView>(R.id.title).apply {
            // A null positionName becomes empty, so recruitTitle "A" with a type title "B" and no
            // position gives "A·B·".
            text = item.recruitTitle.plus("·").plus(app.getGwTitle(item.recruitType)).plus("·").plus(item.positionName ?: "")
            setTextColor(if(item.isSelect) color(this@SelectWorkChatDialogAdapter.context,R.color.app_colors) else color(this@SelectWorkChatDialogAdapter.context,R.color.sdarkgray))
        }
        holder.getView<ImageView>(R.id.img_select_status).apply {
            // The icon depends on currentSelectIndex, not isSelect, so title colour and icon are
            // driven by separate state. The default 0 marks the first row.
            if(currentSelectIndex == holder.layoutPosition){
                setImageResource(R.mipmap.chat_jl_selected)
            }else{
                setImageResource(R.mipmap.chat_jl_unselect)
            }
        }

    }
}
