/*
 * Renders insurance enrolment records as ginseng_item rows with type, id, status, region, month
 * and fee lines. It then uses the payment and review state to decide which action panels are
 * visible. security_status codes 1 to 4 map to the same labels twice, once in the tag and once in
 * the review-status line. pay_status 0 means unpaid. The fee panel's colour depends on the global
 * app.userType, which is read on every bind.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone
import com.wsg.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ginsengListModel

class ginsengListAdapter(dates: MutableList<ginsengListModel>) : BaseQuickAdapter<ginsengListModel, BaseViewHolder>(R.layout.ginseng_item,dates){
    override fun convert(holder: BaseViewHolder, item: ginsengListModel) {
        //设置参保类型
        holder.setText(R.id.title,if(item.security_type == 1)  "社保" else "五险一金")
            //设置参保id
            .setText(R.id.on_number,item.security_id)
            //设置参保状态
                .setText(R.id.tag,when(item.security_status){
                    1-> "申请中"
                    2-> "已通过"
                    3-> "已驳回"
                    4-> "已取消"
                    else -> "未知"
                })
            //参保社区
                .setText(R.id.company,"参保社区：${item.province}${item.city}")
            //参保月份
                .setText(R.id.year,"参保月份：${item.security_month}")
            //社保费用
            .setText(R.id.sb,"社保费用：${item.security_amount}")
                .setText(R.id.gjj,"公积金费用：${item.fund_amount}")
                .setText(R.id.jsf,"技术服务费：${item.cover_charge}")

        //底色
        if(app.userType == "1"){
            holder.getView<XUIRelativeLayout>(R.id.jsf_layout).setBackgroundResource(R.color.app_colors)
        }else{
            holder.getView<XUIRelativeLayout>(R.id.jsf_layout).setBackgroundResource(R.color.qzColor)
        }

        //设置是否付款
        if (item.pay_status == 0){
            holder.setText(R.id.jf_time,"是否付款：未支付")
        }else{
            // Any pay_status other than 0 shows the payment time, or nothing after the label when
            // payment_time is null.
            holder.setText(R.id.jf_time,"缴纳时间：${item.payment_time ?: ""}")
        }
        //设置审核状态
        holder.setText(R.id.jk_time,"审核状态："+ when(item.security_status){
            1-> "申请中"
            2-> "已通过"
            3-> "已驳回"
            4-> "已取消"
            else -> "未知"
        })
            //申请时间
            .setText(R.id.sq_time,"申请时间：" + TimeUtils.millis2String(item.add_time))
        // These three views are looked up on every bind so that their visibility can be reset for
        // the current item.
        val jczf =  holder.getView<XUIRelativeLayout>(R.id.jsf_layout)
        val payText =  holder.getView<TextView>(R.id.pay_text)
        val dalog =  holder.getView<XUIRelativeLayout>(R.id.dalog)
        // A paid item only hides the fee panel. An unpaid item branches on security_status: 1
        // shows only dalog, 2 shows both panels with the button text 支付, and 3 or 4 hides both.
        // Any other status changes no visibility.
        if(item.pay_status == 1 ){
            jczf.gone()
        }else{
            when(item.security_status ){
                1->{
                    dalog.visible()
                    jczf.gone()
                }
                2->{
                    payText.text = "支付"
                    jczf.visible()
                    dalog.visible()
                }
                3->{
                    jczf.gone()
                    dalog.gone()
                }
                4->{
                    jczf.gone()
                    dalog.gone()
                }
            }
        }
    }

}
