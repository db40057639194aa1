/*
 * Binds each AllJobResponseListModel.Page to a qz_full_job_item row, and BaseQuickAdapter calls
 * convert once for each row it shows. convert first hides the optional action views, then reveals
 * one of them and sets a Chinese status label based on auditStruts. It then turns the experience
 * and sex codes into text and asks app to turn the job type and education codes into text. Finally
 * it joins these into a single " | "-separated summary line, next to the price, head-count,
 * collection count and posting time.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.AllJobResponseListModel

class ZpFullJobAdapter(dates: MutableList<AllJobResponseListModel.Page> ) : BaseQuickAdapter<AllJobResponseListModel.Page, BaseViewHolder>(
    R.layout.qz_full_job_item,  dates){
    override fun convert(holder: BaseViewHolder, item: AllJobResponseListModel.Page) {
        // Holders are reused, so tv_update and rr_cancer2 are hidden before the status branch
        // decides which one to show; tv_accept_num is never shown by this adapter.
        holder.setGone(R.id.tv_accept_num, true)
        holder.setText(R.id.tv_job_title, item.recruitTitle)
        holder.setGone(R.id.tv_update, true)
        holder.setGone(R.id.rr_cancer2, true)
        // Statuses "-1" and "0" reveal tv_update, and "1" through "9" reveal rr_cancer2. Any other
        // value sets no status text and leaves both views hidden.
        when (item.auditStruts) {
            "-1" -> {
                holder.setText(R.id.tv_job_status, "待支付")
                holder.setVisible(R.id.tv_update, true)
            }
            "0" -> {
                holder.setText(R.id.tv_job_status, "待审核")
                holder.setVisible(R.id.tv_update, true)
            }
            "1" -> {
                holder.setText(R.id.tv_job_status, "已发布")
                holder.setVisible(R.id.rr_cancer2, true)
            }
            "2" -> {
                holder.setText(R.id.tv_job_status, "审核失败")
                holder.setVisible(R.id.rr_cancer2, true)
            }
            "3" -> {
                holder.setText(R.id.tv_job_status, "招募中")
                holder.setVisible(R.id.rr_cancer2, true)
            }
            "4" -> {
                holder.setText(R.id.tv_job_status, "工作中")
                holder.setVisible(R.id.rr_cancer2, true)
            }
            "5" -> {
                holder.setText(R.id.tv_job_status, "结算中")
                holder.setVisible(R.id.rr_cancer2, true)
            }
            "6" -> {
                holder.setText(R.id.tv_job_status, "取消")
                holder.setVisible(R.id.rr_cancer2, true)
            }
            "7" -> {
                holder.setText(R.id.tv_job_status, "下架")
                holder.setVisible(R.id.rr_cancer2, true)
            }
            "8" -> {
                holder.setText(R.id.tv_job_status, "异常中")
                holder.setVisible(R.id.rr_cancer2, true)
            }
            "9" -> {
                holder.setText(R.id.tv_job_status, "已完成")
                holder.setVisible(R.id.rr_cancer2, true)
            }

        }
        holder.setText(R.id.tv_money, item.splitPriceShow)

        // The job title and education text come from lookups on app keyed by the item's codes, not
        // from the item itself.
        val job = app.getGwTitle(item.recruitType)
        // Experience codes "1" to "5" map to range labels. An unknown code gives an empty string,
        // but its " | " separators still appear in the summary.
        var experience =  when(item.experience){
            "1"-> "经验不限"
            "2" -> "1年以下"
            "3" -> "1-3年"
            "4" -> "3-5年"
            "5" -> "5年以上"
            else -> ""
        }
        val education = app.getEducation(item.educationType)
        var gender = ""
        gender = when (item.sex) {
            "1" -> "不限"
            "2" -> "男"
            "3" -> "女"
            else -> ""
        }
        // Age is suffixed with 岁 unless it is exactly 不限: for example "18-45" becomes "18-45岁",
        // while "不限" passes through unchanged.
        holder.setText(R.id.tv_type_num,
            job + " | " + experience + " | " + education + " | " + gender + " | " + if (item.ageScope != "不限" ) item.ageScope + "岁" else "不限")
        holder.setText(R.id.tv_people_num, "招工" + item.recruitCount + "人")
        // Converting collections to a String lets setText take a count that is not already text.
        holder.setText(R.id.tv_collect, item.collections.toString() + "")
        holder.setText(R.id.tv_send_time, "发布时间:" + item.addTime)
    }

}
