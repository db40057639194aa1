/*
 * Binds AllJobResponseListModel.Page items to full_job_item rows that summarise a posted job:
 * title, accepted count, wage, recruit count, collections, work time and type. convert first hides
 * the action bar and payment countdown, then auditStruts selects the state label and decides
 * whether nokin_ll or rr_cancer2 is shown. For the unpaid status "-1", timeConversion turns
 * payExpire seconds into an HH:MM:SS countdown. Any exception during binding is printed and logged
 * through LogUtils instead of propagating.
 */
package uni.UNIAF9CAB0.adapter

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.AllJobResponseListModel

class PartJobAdapter(dates: MutableList<AllJobResponseListModel.Page>) :
    BaseQuickAdapter<AllJobResponseListModel.Page, BaseViewHolder>(R.layout.full_job_item, dates) {

    override fun convert(holder: BaseViewHolder, item: AllJobResponseListModel.Page) {
        try {
            // Only recruitOffline "1" hides the accepted count; null or any other value shows it,
            // so orderNumber 3 gives "已接3人".
            if (item.recruitOffline != null && item.recruitOffline == "1") {
                holder.setVisible(R.id.tv_accept_num, false)
            } else {
                holder.setVisible(R.id.tv_accept_num, true)
                holder.setText(R.id.tv_accept_num, "已接${item.orderNumber}人")
            }
            holder.setText(R.id.tv_work_post, "${item.recruitTitle}")
            // These defaults are reset before the switch so a recycled row does not keep a
            // previous item's action bar or countdown.
            holder.setGone(R.id.nokin_ll, true)

            holder.setGone(R.id.tv_pay_time, true)
            holder.setVisible(2131297955, true)
            // Statuses "0" and "-1" show nokin_ll and hide rr_cancer2, while "1" to "9" do the
            // reverse. A value outside "-1" to "9" sets no state label and leaves nokin_ll hidden.
            when (item.auditStruts) {
                "0" -> {
                    holder.setText(R.id.orderstate, "待审核")
                    holder.setVisible(R.id.nokin_ll, true)
                    holder.setVisible(R.id.rr_cancer2, false)
                }
                "1" -> {
                    holder.setText(R.id.orderstate, "已发布")
                    holder.setVisible(R.id.nokin_ll, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "2" -> {
                    holder.setText(R.id.orderstate, "审核失败")
                    holder.setVisible(R.id.nokin_ll, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "3" -> {
                    holder.setText(R.id.orderstate, "招募中")
                    holder.setVisible(R.id.nokin_ll, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "4" -> {
                    holder.setText(R.id.orderstate, "工作中")
                    holder.setVisible(R.id.nokin_ll, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "5" -> {
                    holder.setText(R.id.orderstate, "结算中")
                    holder.setVisible(R.id.nokin_ll, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "6" -> {
                    holder.setText(R.id.orderstate, "取消")
                    holder.setVisible(R.id.nokin_ll, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "7" -> {
                    holder.setText(R.id.orderstate, "下架")
                    holder.setVisible(R.id.nokin_ll, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "8" -> {
                    holder.setText(R.id.orderstate, "异常中")
                    holder.setVisible(R.id.nokin_ll, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "9" -> {
                    holder.setText(R.id.orderstate, "已完成")
                    holder.setVisible(R.id.nokin_ll, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "-1" -> {
                    var payTime: String = ""
                    // Zero or negative payExpire leaves payTime empty, so no countdown is shown. The
                    // value is narrowed to Int before formatting.
                    if (item.payExpire > 0) {
                        payTime = timeConversion(item.payExpire.toInt())
                    }
                    holder.setText(R.id.orderstate, "待支付")
                    // The countdown is shown only when a time was formatted; for example,
                    // payExpire 3725 gives "(倒计时:01:02:05)".
                    if (payTime != "") {
                        holder.setVisible(R.id.tv_pay_time, true)
                        holder.setText(R.id.tv_pay_time, "(倒计时:${payTime})")
                    } else {
                        holder.setGone(R.id.tv_pay_time, true)
                    }
                    holder.setVisible(R.id.nokin_ll, true)
                    holder.setVisible(R.id.rr_cancer2, false)

                }
            }
            // When totalWage is null, the wage slot shows the pending-payment label in place of an
            // amount.
            if (item.totalWage != null) {
                holder.setText(R.id.tv_payment_Money, "${item.totalWage}元")
            } else {
                holder.setText(R.id.tv_payment_Money, "待支付")

            }
            holder.setText(R.id.tv_recruit_num, "招工${item.recruitCount}人 | ")
            holder.setText(R.id.tv_collect, "${item.collections}")
            holder.setText(R.id.tv_send_time, "工作时间:${item.workTime}")
            // The type label comes from app.getGwTitle; recruitStyle is appended after a " | "
            // separator only when it is non-null.
            var recruitType = app.getGwTitle(item.recruitType)

            if (item.recruitStyle != null) {
                holder.setText(R.id.tv_type_num, "$recruitType" + " | " + "${item.recruitStyle}")
            } else {
                holder.setText(R.id.tv_type_num, "$recruitType")
            }


        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.v("xxx", e.toString())

        }
    }


    /**
     * Splits a count of seconds into hours, minutes and seconds and pads each part below 10 with a
     * leading zero. Hours are not capped at 24, so 90000 gives "25:00:00".
     */
    fun timeConversion(time: Int): String {
        var hourr = 0
        var minutesr = 0
        var secondsr = 0
        // This is the remainder after whole hours, and it is read only in the one-hour-or-more
        // branch. The branch below computes minutes and seconds straight from time.
        var count = time % 3600 // 剩余秒数


        // Worked examples: 3725 gives hourr 1, count 125, minutesr 2 and secondsr 5, so
        // "01:02:05"; 3630 has count 30 below 60, so minutes stay 0 and the result is "01:00:30";
        // 3600 has count 0 and gives "01:00:00".
        if (time >= 3600) {
            // 获取小时
            hourr = time / 3600
            if (count != 0) {
                if (count >= 60) {
                    // 获取分钟
                    minutesr = count / 60
                    // 获取秒
                    secondsr = count % 60
                    if (count == 0) {
                        secondsr
                    }

                } else {
//                 如果剩余秒数不足60，则秒就是剩余秒数
                    secondsr = count

                }
            }
        } else {
//        如果时间小于一个小时
            // 获取分钟
            minutesr = time / 60
            // 获取秒
            secondsr = time % 60
            if (secondsr == 0) {
                secondsr
            }

        }
        // In the under-an-hour path, 59 gives "00:00:59" and 600 gives "00:10:00", because hourr
        // stays 0 and is padded like the other parts.
        return ((if (hourr < 10) "0$hourr" else "$hourr") + ":" + (if (minutesr < 10) "0$minutesr" else "$minutesr") + ":" + if (secondsr < 10)
                "0$secondsr"
            else
                "$secondsr")
    }
}
