/*
 * Binds one conversation row per entry, showing the job seeker's name, a work summary, an avatar,
 * the post name, the latest message, an unread badge and the time.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ChatMessageListModel

class ChatMessageListAdapter (dates:MutableList<ChatMessageListModel.ChatMessageData>)
    :BaseQuickAdapter<ChatMessageListModel.ChatMessageData,BaseViewHolder>(R.layout.chat_message_list,dates){
    override fun convert(holder: BaseViewHolder, item: ChatMessageListModel.ChatMessageData) {
        try {
            holder.setText(R.id.tv_user_name,item.jobSeekersName)
            // The summary has two parts. A null workYear adds nothing, "0" maps to a fixed
            // under-one-year label, and any other value gets a year suffix. workType is appended
            // when not null. For example, workYear "3" with workType "X" gives 3年.X.
            holder.setText(R.id.tv_user_info, (if (item.workYear==null) "" else if (item.workYear=="0") "1年以下" else (item.workYear +"年."))+(if (item.workType==null)"" else item.workType))
            var img_tx=holder.getView(R.id.img_tx) as RadiusImageView
            // With no image URL, the avatar falls back to the bundled R.mipmap.tx drawable, and
            // setCircle is applied only when a URL is loaded.
            if (item.image!="" && item.image!=null){
                img_tx.setCircle(true)
                img_tx.loadImg(item.image)
            }else{

                img_tx.loadImg(R.mipmap.tx)
            }
            // This id comes from the com.wsg.base module's R class, not the app's own.
            holder.setText(com.wsg.base.R.id.tv_title,item.zpname)
            holder.setText(R.id.tv_message,item.sendContent ?: "")
            // Any count other than "0" shows the badge with that text, while "0" sets it gone.
            if (item.chatNumber!="0"){
                holder.setText(R.id.img_message_warn,item.chatNumber)
                holder.setVisible(R.id.img_message_warn,true)
            }else{
                holder.setGone(R.id.img_message_warn,true)
            }
            holder.setText(R.id.tv_message_time,item.addTime)

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
