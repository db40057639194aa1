/*
 * Binds a recruitment entry to a zp_right_item row, first setting the fixed text fields and then
 * hiding every optional view because rows are reused. A single when block on the string status
 * code auditStrutsInt then reveals the action label, the "take down" text and publish time, or the
 * payment countdown. timeConversion builds that countdown in the same mm:ss form as the list
 * adapter's helper.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone
import com.wsg.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.fragment.PartTimeListDataRightList

class PartTimeListFullAdapter(list: MutableList<PartTimeListDataRightList>) :
    BaseQuickAdapter<PartTimeListDataRightList, BaseViewHolder>(R.layout.zp_right_item,list) {
    override fun convert(holder: BaseViewHolder, item: PartTimeListDataRightList) {
        holder.setText(R.id.title,item.recruitTitle)
        // Sets the status text through a numeric view id, the same id the list adapter uses for
        // its status text.
        holder.setText(2131297624,item.auditStruts)
        // A null isUrgent counts as not urgent and hides the "urgent hiring" badge container.
        if (item.isUrgent == true){
            holder.setGone(R.id.js_hint_view,false)
            holder.setText(R.id.js_hint,"急招")
        }
        else{
            holder.setGone(R.id.js_hint_view,true)
        }
        holder.setText(R.id.zy_hint,item.positionName)
        // The prefixes read "recruit N people", "publish time:" and "work address:".
        holder.setText(R.id.order_user_count,"招募${item.recruitCount}人")
        holder.setText(R.id.order_price,item.salaryScope)
        holder.setText(R.id.order_hint,item.jobRequirement)
        // The publish time is filled in on every bind, but its view stays hidden below unless the
        // status is 1 or 3.
        holder.setText(R.id.order_time,"发布时间："+item.publishTime)
        holder.setText(R.id.order_ardess,"工作地址："+item.workAddress)
        holder.setText(R.id.order_three,item.resumeCount)
        holder.setText(R.id.order_ly_count,item.browseNumber)
        holder.setText(R.id.order_sc_count,item.collectNumber)
        var qxTtxt = holder.getView<TextView>(R.id.qx_txt)
        var qrTxt = holder.getView<TextView>(R.id.qr_txt)
        var countTxt = holder.getView<TextView>(R.id.count_txt)
        var timeTxt = holder.getView<TextView>(R.id.order_time)
        qxTtxt.gone()
        qrTxt.gone()
        countTxt.gone()
        timeTxt.gone()
        var payTimeView = holder.getView<RelativeLayout>(R.id.pay_time_view)
        payTimeView.gone()
        // go_dr is hidden first, then shown only for statuses 1 and 3.
        holder.setVisible(R.id.go_dr,false)
        when(item.auditStrutsInt){
            "1" ->{
                holder.setVisible(R.id.go_dr,true)
            }
            "3" ->{
                holder.setVisible(R.id.go_dr,true)
            }
            else ->{
                holder.setVisible(R.id.go_dr,false)
            }
        }
        // Statuses without a branch, such as 4, 5 or 9, leave all optional views hidden; unlike
        // the list adapter, no offline or isTurn checks follow.
        when(item.auditStrutsInt){
            "0" ->{
                qxTtxt.visible()
                qxTtxt.setText("取消招聘")
            }
            "1" ->{
                // Statuses 1 and 3 reveal the publish time and show count_txt with the text "take
                // down".
                countTxt.visible()
                timeTxt.visible()
                countTxt.setText("下架")
            }
            "2" ->{
                qxTtxt.visible()
                qxTtxt.setText("删除招聘")
            }
            "3" ->{
                countTxt.visible()
                timeTxt.visible()
                countTxt.setText("下架")
            }
            "6" ->{
                qxTtxt.visible()
                qxTtxt.setText("删除招聘")
            }
            "-1" ->{
                qxTtxt.visible()
                qrTxt.visible()
                qxTtxt.setText("取消招聘")
                qrTxt.setText("立即支付")
                // Positive payExpire shows "remaining time:mm:ss", e.g. 59 seconds gives 00:59;
                // zero or less hides the countdown view.
                if (item.payExpire > 0){
                    var time = timeConversion(item.payExpire.toInt())
                    if (time != ""){
                        payTimeView.visible()
                        holder.setText(R.id.pay_time,"剩余时间:${time}")
                    }
                    else{
                        payTimeView.gone()
                    }
                }
                else{
                    payTimeView.gone()
                }
            }
        }
    }
    // Formats seconds as mm:ss; whole hours are not shown
    private fun timeConversion(time:Int):String{
        var time = time
        var minute = 0
        var second = 0
        var hour = 0
        // Above one hour, only the remainder after whole hours is shown, so 3725 gives 02:05; 3600
        // itself goes to the else branch and gives 60:00.
        if (time > 3600){
            hour = time/3600
            time %= 3600
            if (time != 0){
                if (time >= 60){
                    minute = time/60
                    second = time%60
                }
                else{
                    second = time
                }
            }
            else{
                second = 0
            }
        }
        else{
            minute = time/60
            second = time%60
        }
        return  "${if (minute < 10){"0${minute}"}else{minute}}:${if (second < 10){"0${second}"}else{second}}"
    }
}
