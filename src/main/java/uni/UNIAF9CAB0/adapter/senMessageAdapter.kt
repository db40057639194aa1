/*
 * Renders a chat conversation with one row per message. Each row holds both a left (received)
 * layout and a right (sent) layout, and convert shows only one of them, depending on whether the
 * message's sender equals myUserId. The right bubble's background color and corner icon are then
 * chosen from app.userType. Callers must set myUserId before rows bind, or every message is
 * compared against the default value.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.gone
import com.wsg.base.ext.visible
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ChatCustomDetailModel

class senMessageAdapter(dates: MutableList<ChatCustomDetailModel.Chat>) :
    BaseQuickAdapter<ChatCustomDetailModel.Chat, BaseViewHolder>(R.layout.sen_message, dates) {
    var myUserId = ""
    override fun convert(holder: BaseViewHolder, item: ChatCustomDetailModel.Chat) {
        // Any exception from view lookup or binding is caught and printed, so a row may end up
        // partly bound while the list keeps running.
        try {
            val leftView: LinearLayout = holder.getView(R.id.left_view)
            val rightView: RelativeLayout = holder.getView(R.id.right_view)
            // A null sender never equals myUserId, so such messages show as received.
            if (myUserId != item.sender) {
                //收到的信息
                leftView.visible()
                // Both sides are set on every bind because rows are recycled, and a reused row
                // could otherwise keep the other side visible.
                rightView.gone()
                holder.setText(R.id.left_text, item.sendContent ?: "")
                val imageView: RadiusImageView = holder.getView(R.id.left_icon)
                // A null or empty image falls back to the default tx avatar resource instead of
                // loading a URL.
                if (item.image != "" && item.image != null) {
                    imageView.isCircle = true
                    imageView.loadImg(
                        item.image
                    )
                } else {
                    imageView.loadImg(
                        R.mipmap.tx
                    )
                }
            } else {
                //发送的信息
                leftView.gone()
                rightView.visible()
                holder.setText(R.id.right_text, item.sendContent ?: "")
                val imageView: RadiusImageView = holder.getView(R.id.right_icon)
                if (item.image != "" && item.image != null) {
                    imageView.isCircle = true
                    imageView.loadImg(
                        item.image
                    )
                } else {
                    imageView.loadImg(
                        R.mipmap.tx
                    )
                }

            }
            holder.setText(R.id.tv_send_time, item.addTime)
            val contentText: TextView = holder.getView(R.id.right_text)
            // Only the right-side views are restyled here, so sent bubbles take the current user
            // type's color and icon, while received bubbles keep the layout's own look.
            if (app.userType == "1") {
                //求职方
                holder.setBackgroundColor(
                    R.id.rr_right_message,
                    Color.parseColor("#FF0F76FF")
                )
                holder.setImageResource(R.id.img_right_icon, R.mipmap.message_right_icon_qz)
            } else {
                holder.setBackgroundColor(R.id.rr_right_message, Color.parseColor("#FFFF5D4C"))
                holder.setImageResource(R.id.img_right_icon, R.mipmap.message_right_icon_zp)
            }

        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }
}
