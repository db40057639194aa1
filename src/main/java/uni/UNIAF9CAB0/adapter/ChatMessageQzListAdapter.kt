/*
 * Binds one conversation row per recruiter entry, showing the recruiter's name, a dotted work
 * summary, an avatar, an unread badge, the latest message and the time.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ChatMessageQzListModel

class ChatMessageQzListAdapter (dates:MutableList<ChatMessageQzListModel.ChatMessageQzData>)
    :BaseQuickAdapter<ChatMessageQzListModel.ChatMessageQzData,BaseViewHolder>(R.layout.chat_message_qz_list,dates){
    override fun convert(holder: BaseViewHolder, item: ChatMessageQzListModel.ChatMessageQzData) {
        try {
            // The recruitType value is passed to app.getGwTitle, and the result becomes the middle
            // part of the summary.
            var zpType= app.getGwTitle(item.recruitType)
            holder.setText(R.id.tv_user_name,item.recruitersName)
            // The parts are joined with dots, and a null work is dropped along with its dot. For
            // example, work "A", title "B" and workType "C" give A.B.C, while a null work gives
            // B.C.
            holder.setText(R.id.tv_user_info,(if (item.work==null) "" else (item.work +".")) +zpType+"."+item.workType)
            var img_tx=holder.getView(R.id.img_tx) as RadiusImageView
            // With no image URL, the bundled R.mipmap.tx drawable is shown, and setCircle is
            // applied only to loaded URLs.
            if (item.image!="" && item.image!=null){
                img_tx.setCircle(true)
                img_tx.loadImg(item.image)
            }else{

                img_tx.loadImg(R.mipmap.tx)
            }

            // Any count other than "0" shows the badge with that number, while "0" sets it gone.
            if (item.chatNumber!="0"){
                holder.setText(R.id.img_message_warn,item.chatNumber)
                holder.setVisible(R.id.img_message_warn,true)
            }else{
                holder.setGone(R.id.img_message_warn,true)
            }
            // A null sendContent is shown as empty text.
            holder.setText(R.id.tv_message,item.sendContent ?: "")
            holder.setText(R.id.tv_message_time,item.addTime)

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
