/*
 * Binds onAppointment items into out_appointment_item rows showing position, status, gender with
 * hours, price, company, start time, avatar and user contact. Both action layouts are hidden
 * first, then trade_status decides which action text, if any, appears on cancelOkLayout.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.onAppointment

class onAppointmentListAdapter(datas:MutableList<onAppointment>):BaseQuickAdapter<onAppointment,BaseViewHolder>(R.layout.out_appointment_item,datas){
    override fun convert(holder: BaseViewHolder, item: onAppointment) {
        holder.setText(R.id.title,item.position_name)
        holder.setText(R.id.tip,item.trade_status)
        // A sex of 1 gives the male label and any other value gives the female label. A
        // recruit_time of 8 ends the text with "| 8小时".
        holder.setText(R.id.tip_name,(if(item.sex == 1) "男" else "女")+" | "+item.recruit_time+"小时")
        holder.setText(R.id.title3,item.price)
        holder.setText(R.id.tip5,item.enterprise_name)
        holder.setText(R.id.time_name,item.start_time)
        holder.getView<ImageView>(R.id.icon).loadImg(item.user_head_portrait,R.mipmap.tx)
        holder.setText(R.id.user_name,item.user_name+":"+item.user_phone)
        val cancelView = holder.getView<XUIRelativeLayout>(R.id.cancelLayout)
        val cancelOkView = holder.getView<XUIRelativeLayout>(R.id.cancelOkLayout)
        // Hiding both layouts first matters because rows are recycled: without it, a row with
        // another status could keep a button from an earlier bind.
        cancelView.gone()
        cancelOkView.gone()
        // Matching uses the exact status text. Awaiting review shows the review action, in
        // progress shows cancel-appointment, and any other status leaves both layouts hidden.
        // cancelLayout is never made visible here.
        when(item.trade_status){
            "待评价"->{
                holder.setText(R.id.cancelOkBtnTxt,"去评价")
                cancelOkView.visible()
            }
            "进行中" ->{
                holder.setText(R.id.cancelOkBtnTxt,"取消预约")
                cancelOkView.visible()
            }
            else->{

            }

        }

    }
}
