/*
 * Binds each part-time recruitment posting to a row, first filling plain text fields and then
 * styling the row from the string status code auditStrutsInt. Rows are reused, so convert resets
 * every optional view before several separate when blocks over that same code choose the status
 * background, go_dr, the status text colour and the action labels. Offline and isTurn checks at
 * the end run last, so where they set the same views their settings win. timeConversion turns the
 * payExpire seconds into the countdown shown for unpaid postings.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color
import com.wsg.base.ext.gone
import com.wsg.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PartTimeListDataModelData

/**
 * The list given here is the adapter's data, and each entry is inflated with part_time_list_item.
 */
class PartTimeListAdapter(list: MutableList<PartTimeListDataModelData>) :
    BaseQuickAdapter<PartTimeListDataModelData, BaseViewHolder>(R.layout.part_time_list_item,list) {
    override fun convert(holder: BaseViewHolder, item: PartTimeListDataModelData) {
        holder.setText(R.id.title,item.recruitTitle)
        holder.setText(2131297624,item.auditStruts)
        // Comparing with true makes a null isUrgent count as not urgent, which hides the badge
        // container; the badge text reads "urgent hiring".
        if (item.isUrgent == true) {
            holder.setGone(R.id.zp_hint_view,false)
            holder.setText(R.id.zp_hint,"急招")
        }
        else{
            holder.setGone(R.id.zp_hint_view,true)
        }
        holder.setText(R.id.js_hint,item.recruitStyle)
        holder.setText(R.id.zy_hint,item.positionName)
        holder.setText(R.id.order_time,item.workingTime)
        holder.setText(R.id.order_ardess,item.workAddress)
        holder.setText(R.id.order_totalAmount,item.totalAmount)
        holder.setText(R.id.order_three,item.recruitNumberOfPerson.toString())
        var jaView = holder.getView<RelativeLayout>(R.id.ja_view)
        // Only the exact string "0" hides ja_view; any other value, null included, shows it.
        if (item.isFill == "0"){
            jaView.gone()
        }
        else{
            jaView.visible()
        }
        holder.setText(R.id.order_ly_count,item.browseNumber)
        holder.setText(R.id.order_sc_count,item.collectNumber)
        var qxTtxt = holder.getView<TextView>(R.id.qx_txt)
        var qrTxt = holder.getView<TextView>(R.id.qr_txt)
        // Rows are recycled, so every optional view is hidden, qx_txt loses the take-down style and
        // count_txt is cleared first. The status branches below then show only what applies.
        qxTtxt.gone()
        qrTxt.gone()
        var countTxt = holder.getView<TextView>(R.id.count_txt)
        countTxt.gone()
        var payTimeView = holder.getView<RelativeLayout>(R.id.pay_time_view)
        payTimeView.gone()
        var jjTxt = holder.getView<TextView>(R.id.jj_txt)
        jjTxt.gone()
        // This view is hidden on every bind, and only the isTurn paths of status 3 and 5 show it
        // again.
        holder.setGone(2131296910,true)
        qxTtxt.setTextColor(context.color(R.color.text_main))
        qxTtxt.setBackgroundResource(0)
        countTxt.setText("")
        // Each branch overwrites this default, so it only matters as a starting value; for example
        // "6", "7" and "9" share jd_ok_bj3, and codes with no branch, such as "0", "2" or "-1",
        // get pull_icon_bj.
        var bj = R.mipmap.jd_ok_bj
        when(item.auditStrutsInt){
            "1" ->{
                bj = R.mipmap.jd_ok_bj5
            }
            "3","4" ->{
                bj = R.mipmap.jd_ok_bj
            }
            "6", "7" -> {
                bj = R.mipmap.jd_ok_bj3
            }
            "5","8" ->{
                bj = R.mipmap.jd_ok_bj2
            }
            "9" ->{
                bj = R.mipmap.jd_ok_bj3
            }
            else ->{
                bj = R.mipmap.pull_icon_bj
            }
        }
        holder.getView<RelativeLayout>(R.id.status_view).setBackgroundResource(bj)
        // Hidden first, then shown only for statuses 1, 3, 4, 5 and 9, so a recycled row never
        // keeps an earlier row's arrow.
        holder.setVisible(R.id.go_dr,false)
        when(item.auditStrutsInt){
            "1" ->{
                holder.setVisible(R.id.go_dr,true)
            }
            "3" ->{
                holder.setVisible(R.id.go_dr,true)
            }
            "4" ->{
                holder.setVisible(R.id.go_dr,true)
            }
            "5" ->{
                holder.setVisible(R.id.go_dr,true)
            }
            "9" ->{
                holder.setVisible(R.id.go_dr,true)
            }
            else ->{
                holder.setVisible(R.id.go_dr,false)
            }
        }
        // Status text colour follows the same grouping as the background, except that "9" uses
        // bank like "6" and "7"; unknown codes such as "0" get zpColor.
        var stateColor = R.color.zpColor
        when(item.auditStrutsInt){
            "1" ->{
                stateColor = R.color.FF3674f4
            }
            "3","4" ->{
                stateColor = R.color.FF0EB45F
            }
            "5","8" ->{
                stateColor = R.color.FFF7200
            }
            "6","7" ->{
                stateColor = R.color.bank
            }
            "9" ->{
                stateColor = R.color.bank
            }
            else ->{
                stateColor= R.color.zpColor
            }
        }
        // Colours the status text that was set at the top of convert through the same numeric id.
        holder.getView<TextView>(2131297624).setTextColor(context.color(stateColor))
        // This branch sets the action labels; statuses with no branch here, such as "7", keep
        // every optional view hidden by the reset. Labels read "cancel recruitment", "take down
        // recruitment", "delete recruitment" and, for "-1", "pay now".
        when(item.auditStrutsInt){
            "0" ->{
                jjTxt.gone()
                qxTtxt.visible()
                qxTtxt.setText("取消招聘")
            }
            "1" ->{
                jjTxt.visible()
                qxTtxt.visible()
                qxTtxt.setText("下架招聘")
            }
            "2" ->{
                jjTxt.gone()
                qxTtxt.visible()
                qxTtxt.setText("删除招聘")
            }
            "3" ->{
                countTxt.visible()
                jjTxt.visible()
                // With orders, the applicant count fills count_txt, and then isTurn either reveals
                // the numbered view or shows qx_txt, which gets the greyed xj_bj "take down" style
                // only when isTakeDown is "1".
                if (item.allOrderNumber > 0){
                    if (item.applyNumberOfPerson != null){
                        holder.setText(R.id.count_txt,item.applyNumberOfPerson)
                    }
                    if (item.isTurn == true){
                        holder.setVisible(2131296910,true)
                    }
                    else{
                        qxTtxt.visible()
                        if (item.isTakeDown == "1"){
                            qxTtxt.setText("下架招聘")
                            qxTtxt.setTextColor(context.color(R.color.FF999999))
                            qxTtxt.setBackgroundResource(R.drawable.xj_bj)
                        }
                    }

                }
                else{
                    // Without orders, the chain falls back in order: applicant count, then the
                    // isTurn view, then a "take down" text in count_txt when isTakeDown is "1"; if
                    // none apply, count_txt stays visible but empty from the reset.
                    if (item.applyNumberOfPerson != null){
                        holder.setText(R.id.count_txt,item.applyNumberOfPerson)
                    }
                    else{
                        if (item.isTurn == true){
                            holder.setVisible(2131296910,true)
                        }
                        else{
                            if (item.isTakeDown == "1"){
                                holder.setText(R.id.count_txt,"下架招聘")
                            }
                        }
                    }
                }
            }
            "5" ->{
                // Uses the same fallback chain as status 3 without orders, but keeps jj_txt
                // hidden.
                jjTxt.gone()
                countTxt.visible()
                if (item.applyNumberOfPerson != null){
                    holder.setText(R.id.count_txt,item.applyNumberOfPerson)
                }
                else{
                    if (item.isTurn == true){
                        holder.setVisible(2131296910,true)
                    }
                    else{
                        if (item.isTakeDown == "1"){
                            holder.setText(R.id.count_txt,"下架招聘")
                        }
                    }
                }
            }
            "9","8","4" ->{
                jjTxt.gone()
                countTxt.visible()
                // For these statuses count_txt appears only when an applicant count exists;
                // otherwise it is hidden again.
                if (item.applyNumberOfPerson != null){
                    holder.setText(R.id.count_txt,item.applyNumberOfPerson)
                }
                else{
                    countTxt.gone()
                }
            }
            "6" ->{
                jjTxt.gone()
                qxTtxt.visible()
                qxTtxt.setText("删除招聘")
            }
            "-1" ->{
                jjTxt.gone()
                qxTtxt.visible()
                qrTxt.visible()
                qxTtxt.setText("取消招聘")
                qrTxt.setText("立即支付")
                // A positive payExpire shows a countdown, for example 125 seconds shows "remaining
                // time:02:05"; zero or less hides pay_time_view.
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
        // Offline items in status 3 or 9 relabel qrTxt and show it.
        if (item.auditStrutsInt == "3" || item.auditStrutsInt == "9"){
            if (item.recruitOffline == "1"){
                qrTxt.visible()
                qrTxt.setText("转平台现结")
            }
        }
        // A true isTurn also shows qrTxt; otherwise it stays as the status branches set it.
        if (item.isTurn == true){
            qrTxt.visible()
        }
        // Offline postings relabel order_four as "successful applicants:" and, when there are
        // orders, replace count_txt's text with "N people applied", e.g. "3人已报名", without changing
        // its visibility.
        if (item.recruitOffline == "1"){
            holder.setText(R.id.order_four,"成功报名人数:")
            if (item.allOrderNumber > 0){
                holder.setText(R.id.count_txt,"${item.allOrderNumber.toString()}人已报名")
            }
            // isFull "1" hides jj_txt; otherwise only statuses 1 and 3 show it, and others keep
            // what their status branch chose.
            if (item.isFull == "1"){
                jjTxt.gone()
            }
            else{
                if (item.auditStrutsInt == "1" || item.auditStrutsInt == "3") {
                    jjTxt.visible()
                }
            }
        }
        else{
            // Online postings label the count as "recruited so far:".
            holder.setText(R.id.order_four,"已招募人数:")
        }


    }
    // Formats seconds as mm:ss; whole hours are not shown
    private fun timeConversion(time:Int):String{
        // Copies the parameter into a var so the remainder can be reduced in place.
        var time = time
        var minute = 0
        var second = 0
        var hour = 0
        // Above one hour, the hour part is split off and only the remainder is formatted, so 3725
        // gives 02:05 and 7200 gives 00:00. At or below 3600, the whole value is divided, so 3600
        // gives 60:00 and 59 gives 00:59.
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
        // Each part below 10 gets a leading zero, and larger values such as 60 print as they are.
        return  "${if (minute < 10){"0${minute}"}else{minute}}:${if (second < 10){"0${second}"}else{second}}"
    }
}
