/*
 * Binds one chat message row into the sen_message layout and picks a left or a right bubble from
 * the item's type. For each row it shows one side and fills that side's text and avatar. It then
 * sets the send time, which both sides share. Last, it colors the right bubble and its icon from
 * the current user type held by app, not from the item. Any exception thrown while binding is
 * printed and swallowed, so a row can be left only partly filled.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.visible
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.LineCustomChatDetailModel

class LineCustomDetailMessageAdapter(dates: List<LineCustomChatDetailModel>):BaseQuickAdapter<LineCustomChatDetailModel, BaseViewHolder>(
    R.layout.sen_message, dates) {
    override fun convert(helper: BaseViewHolder, item: LineCustomChatDetailModel) {
        try {
            val leftview = helper.getView<LinearLayout>(R.id.left_view)
            val rightview = helper.getView<RelativeLayout>(R.id.right_view)
            // Type 0 shows the left side and makes tv_custom visible. Every other type, such as 1,
            // shows the right side and hides tv_custom with GONE. Rows are recycled, so both
            // branches have to set every view they share.
            if(item.type==0){
                //左视图
                leftview.visible()
                rightview.gone()
                helper.setText(R.id.left_text,item.sendContent)
                val sdvLeft = helper.getView<RadiusImageView>(R.id.sdv_left)
                // An empty or null image loads the bundled tx avatar. Circle cropping is switched
                // on only when there is a real image to load.
                if(item.image=="" || item.image==null){
                    sdvLeft.loadImg(R.mipmap.tx)
                }else{
                    sdvLeft.setCircle(true)
                    sdvLeft.loadImg(item.image)
                }

                helper.setVisible(R.id.tv_custom,true)
            }else{
                //右视图
                leftview.gone()
                rightview.visible()
                helper.setText(R.id.right_text,item.sendContent)
                val sdvRight = helper.getView<RadiusImageView>(R.id.right_icon)
                // This is the same fallback as on the left side, applied to right_icon.
                if(item.image=="" || item.image==null){
                    sdvRight.loadImg(R.mipmap.tx)
                }else{
                    sdvRight.setCircle(true)
                    sdvRight.loadImg(item.image)
                }
                helper.setGone(R.id.tv_custom,true)
            }

            // The send time is set whichever side is showing.
            helper.setText(R.id.tv_send_time,item.addTime)
            val rightText = helper.getView<TextView>(R.id.right_text)
           // User type "1" picks the first background color and the _qz icon, and any other value
           // picks the second color and the _zp icon. This runs for every row, even when the right
           // side is hidden.
           if(app.getUserType()=="1"){
               //求职端右侧信息
               helper.setBackgroundColor(R.id.rr_right_message, Color.parseColor("#FF0F76FF"))
               helper.setImageResource(R.id.img_right_icon,R.mipmap.message_right_icon_qz)
           }else{
               helper.setBackgroundColor(R.id.rr_right_message, Color.parseColor("#FFFF5D4C"))
               helper.setImageResource(R.id.img_right_icon,R.mipmap.message_right_icon_zp)
           }
        }catch (e:Exception){
             e.printStackTrace()
        }

    }
}
