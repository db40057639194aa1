/*
 * Binds job-posting rows for a RecyclerView quick-adapter: each row is filled from one page item
 * of a job-list response. The single convert pass first resets visibility on the recycled view,
 * then maps coded string fields such as audit status, recruit type, experience and sex to display
 * labels. It joins several of those labels into one summary line and formats the headcount,
 * collections, post time and end time. Any exception during binding is printed and swallowed, so
 * one bad item cannot stop the list from rendering.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.AllJobResponseListModel

class FullJobAdapter (dates: MutableList<AllJobResponseListModel.Page>):
    BaseQuickAdapter<AllJobResponseListModel.Page, BaseViewHolder>(R.layout.full_job_item, dates) {

    /**
     * Runs for every bind, including reuse of a recycled row, so each view it touches must be set
     * explicitly here or it would keep the previous item's content.
     */
    override fun convert(helper: BaseViewHolder, item: AllJobResponseListModel.Page) {
        try {
            // Detail block and accept count are hidden for every row in this list, whatever the
            // item holds.
            helper.setGone(R.id.rr_detail,true)
            helper.setGone(R.id.tv_accept_num,true)
            helper.setText(R.id.tv_job_name,item.recruitTitle)
            // The state badge is hidden first so that only the codes below that re-show it display
            // one; any other code keeps it hidden.
            helper.setGone(R.id.rl_state,true)
            // Codes "-1" through "3" set the label and show the badge; "4" through "9" set the
            // label but leave the badge hidden, and an unmatched code changes neither.
            when (item.auditStruts) {
                "-1" -> {
                    helper.setText(R.id.tv_state, "待支付")
                    helper.setVisible(R.id.rl_state, true)
                }
                "0" -> {
                    helper.setText(R.id.tv_state, "待审核")
                    helper.setVisible(R.id.rl_state, true)
                }
                "1" -> {
                    helper.setText(R.id.tv_state, "已发布")
                    helper.setVisible(R.id.rl_state, true)
                }
                "2" -> {
                    helper.setText(R.id.tv_state, "审核失败")
                    helper.setVisible(R.id.rl_state, true)
                }
                "3" -> {
                    helper.setText(R.id.tv_state, "招募中")
                    helper.setVisible(R.id.rl_state, true)
                }
                "4" -> {
                    helper.setText(R.id.tv_state, "工作中")
                }
                "5" -> {
                    helper.setText(R.id.tv_state, "结算中")
                }
                "6" -> {
                    helper.setText(R.id.tv_state, "取消")
                }
                "7" -> {
                    helper.setText(R.id.tv_state, "下架")
                }
                "8" -> {
                    helper.setText(R.id.tv_state, "异常中")
                }
                "9" -> {
                    helper.setText(R.id.tv_state, "已完成")
                }
            }
            helper.setText(R.id.tv_price_desc,item.splitPriceShow)

            // Each code table falls back to an empty string, so an unknown code leaves an empty
            // segment between separators in the summary line.
            var type =""
            type = when(item.recruitType){
                "1" -> "小时工"
                "2" -> "兼职"
                "3" -> "全职"
                else -> ""
            }
            var exp =""
            exp = when(item.experience){
                "1" -> "经验不限"
                "2" -> "1年以下"
                "3" -> "1-3年"
                "4" -> "3-5年"
                "5" -> "5年以上"
                else -> ""
            }
            val education: String = app.getEducation(item.educationType)
            var sex = ""
            // Age starts as the same "不限" wording the server sends for no limit, so that value
            // passes through unchanged and only real ranges get the suffix.
            var age = "不限"
            sex = when(item.sex){
                "1" -> "不限"
                "2" -> "男"
                "3" -> "女"
                else ->""
            }
            // Example: ageScope "18-35" becomes "18-35岁", while "不限" stays as is.
            age = if (item.ageScope != "不限") {
                "${item.ageScope}岁"
            } else age
            // Example: recruitType "2", experience "3", sex "2" and the age above give "兼职 | 1-3年
            // | <education> | 男 | 18-35岁".
            helper.setText(R.id.tv_type_num,type+" | "+exp + " | " + education + " | "+sex+" | "+age)
            helper.setText(R.id.tv_person_num,"招工${item.recruitCount}人")
            helper.setText(R.id.tv_collect,item.collections.toString())

            helper.setText(R.id.tv_send_time, "发布时间:" + item.addTime)
            // A null or empty end time writes an empty string rather than skipping, which clears
            // text left from a recycled row.
            if (item.endTime != null && item.endTime !="") {
                helper.setText(R.id.tv_end_time, "截止日期:" + item.endTime)
            } else {
                helper.setText(R.id.tv_end_time, "")
            }
        } catch (e: Exception) {
            // Binding stops at the failing step, so the row may show a mix of fresh and recycled
            // values.
            e.printStackTrace()
        }
    }

}
