/*
 * Binds homeUserModelPage rows into the home_zp_user card. convert resets badges, colors and the
 * count icon, then branches on recruitType. Types "1" and "2" style the card by isRecruitFull and
 * isFill and show a recruit count, while "3" shows a submitted-resume count and the salary. This
 * adapter never shows the split date or an action icon, and it reads the time line from
 * recruitWorkTime. Errors during a bind are caught and logged.
 */
package uni.UNIAF9CAB0.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.setDrawables

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.homeUserModelPage

class userZpListAdapter(data: MutableList<homeUserModelPage>) : BaseQuickAdapter<homeUserModelPage, BaseViewHolder>(R.layout.home_zp_user, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: homeUserModelPage) {
        try {
            holder.setText(R.id.title, item.recruitTitle)
            holder.setText(R.id.tv_eye_num, "浏览：" + item.recruitViewCount + "人")
            holder.setText(R.id.tv_collect_num, "收藏：" + item.collectCount + "人")
            val isShowAdd = item.isFill == "1"
            // These defaults are restored on every bind because holders are reused: the extra
            // block is hidden, and the badges are visible with their normal shapes and colors.
            holder.setGone(R.id.layout_urgent, true)
            holder.setGone(R.id.tv_add_money_line, true)

            // The time view is always GONE in this list, whatever splitDate holds.
            holder.setGone(R.id.tv_zm_time, true)
            holder.setVisible(R.id.tv_urgent, true)
            holder.setVisible(R.id.tv_pins, true)
            holder.setVisible(R.id.tv_gz, true)
            holder.setVisible(R.id.tv_edu, true)

            holder.setBackgroundResource(R.id.tv_urgent, R.drawable.home_yellow_shape)
            holder.setBackgroundResource(R.id.tv_pins, R.drawable.home_bule_shape)
            holder.setBackgroundResource(R.id.tv_gz, R.drawable.home_dim_shape)
            holder.setBackgroundResource(R.id.tv_edu, R.drawable.home_dim_shape)

            holder.setTextColor(R.id.tv_urgent, Color.parseColor("#ffff7200"))
            holder.setTextColor(R.id.tv_pins, Color.parseColor("#FF0EB45F"))
            holder.setTextColor(R.id.tv_gz, Color.parseColor("#FF636666"))

            holder.setVisible(R.id.tv_zm_num, true)

            // The count icon is reset here because type "3" swaps it for the resume icon; without
            // this reset, a reused holder would carry that icon onto a type "1"/"2" card.
            val tvZmNum = holder.getView<TextView>(R.id.tv_zm_num)
            tvZmNum.setDrawables(context.getDrawable(R.mipmap.home_zp_zm_user))

            when (item.recruitType) {
                "1", "2" -> {
                    // For types "1" and "2" the salary view is INVISIBLE in both the full and
                    // not-full states. Its text is still set, but the card shows salary in tv_edu
                    // instead, or "面议" when null.
                    holder.setVisible(R.id.tv_salary, false)

                    holder.setText(R.id.tv_salary, item.totalSalaryTime)

                    // Full cards get the dim background, dim badge shapes, and the tv_gz color on
                    // the pins and urgent badges; when isFill is "1", the extra block is dim too.
                    if (item.isRecruitFull == "1") { //招聘已满
                        if (isShowAdd) {
                            holder.setVisible(R.id.layout_urgent, true)
                            holder.setVisible(R.id.tv_add_money_line, true)
                            holder.setBackgroundColor(R.id.tv_add_money_line, Color.parseColor("#33999999"))
                            holder.setTextColor(R.id.layout_urgent, Color.parseColor("#FF636666"))
                            holder.setBackgroundResource(R.id.layout_urgent, R.drawable.zp_add_money_dim_shape)
                        } else {
                            holder.setGone(R.id.layout_urgent, true)
                            holder.setGone(R.id.tv_add_money_line, true)
                        }

                        holder.setBackgroundResource(R.id.rr_all_bg, R.mipmap.home_jz_card_full_bg)
                        holder.setBackgroundResource(R.id.tv_urgent, R.drawable.home_dim_shape)
                        holder.setBackgroundResource(R.id.tv_pins, R.drawable.home_dim_shape)
                        holder.setBackgroundResource(R.id.tv_gz, R.drawable.home_dim_shape)
                        holder.setBackgroundResource(R.id.tv_edu, R.drawable.home_dim_shape)

                        holder.setTextColor(R.id.tv_pins, Color.parseColor("#FF636666"))
                        holder.setTextColor(R.id.tv_urgent, Color.parseColor("#FF636666"))

                        if (item.isUrgent == "1") {
                            holder.setText(R.id.tv_urgent, "急招")
                        } else {
                            holder.setGone(R.id.tv_urgent, true)
                        }

                        holder.setText(R.id.tv_pins, item.recruitStyle ?: "")
                        holder.setText(R.id.tv_gz, item.positionName)
                        holder.setText(R.id.tv_edu, item.salary ?: "面议")
                    } else {
                        // Not full: the extra block uses the red tint with zp_add_money_shape, and
                        // the badge colors stay as the defaults set them.
                        if (isShowAdd) {
                            holder.setVisible(R.id.layout_urgent, true)
                            holder.setVisible(R.id.tv_add_money_line, true)
                            holder.setBackgroundColor(R.id.tv_add_money_line, Color.parseColor("#33ff4734"))
                            holder.setTextColor(R.id.layout_urgent, Color.parseColor("#FFFF4734"))
                            holder.setBackgroundResource(R.id.layout_urgent, R.drawable.zp_add_money_shape)
                        } else {
                            holder.setGone(R.id.layout_urgent, true)
                            holder.setGone(R.id.tv_add_money_line, true)
                        }

                        holder.setBackgroundResource(R.id.rr_all_bg, R.mipmap.home_jz_card_bg)
                        if (item.isUrgent == "1") {
                            holder.setText(R.id.tv_urgent, "急招")
                        } else {
                            holder.setGone(R.id.tv_urgent, true)
                        }

                        holder.setText(R.id.tv_pins, item.recruitStyle ?: "")
                        holder.setText(R.id.tv_gz, item.positionName)
                        holder.setText(R.id.tv_edu, item.salary ?: "面议")
                    }


                    // recruitOffline 0 shows recruited over total, with the numbers tinted by an
                    // HTML font tag, e.g. recruited 2 and recruitCount 5 give "2/5". Any other
                    // value shows only the total, e.g. "招募人数：5人".
                    if (item.recruitOffline == 0){
                        tvZmNum.setDrawables(context.getDrawable(R.mipmap.home_zp_zm_user))
                        holder.setText(R.id.tv_zm_num, Html.fromHtml("已招募人数：" + "<font color=\"#FF4734\">" + item.recruited + "/" + item.recruitCount + "</font>人"))
                    }else{
                        holder.setText(R.id.tv_zm_num, "招募人数：" + item.recruitCount + "人")
                    }
                }
                "3" -> { //求职
                    // Job-seeking cards swap the count icon and show submitResumeCount tinted
                    // through Html.fromHtml, e.g. 7 renders a colored 7 followed by "人".
                    tvZmNum.setDrawables(context.getDrawable(R.mipmap.home_send_resume))
                    holder.setText(R.id.tv_zm_num, Html.fromHtml("已投简历：" + "<font color=\"#FF4734\">" + item.submitResumeCount + "</font>人"))

                    holder.setVisible(R.id.tv_salary, true)
                    holder.setBackgroundResource(R.id.rr_all_bg, R.mipmap.home_qz_card_bg)
                    holder.setText(R.id.tv_salary, item.salary ?: "面议")

                    if (item.isUrgent == "1") {
                        holder.setText(R.id.tv_urgent, "急招")
                    } else {
                        holder.setGone(R.id.tv_urgent, true)
                    }
                    holder.setTextColor(R.id.tv_pins, Color.parseColor("#FF636666"))
                    holder.setBackgroundResource(R.id.tv_pins, R.drawable.home_dim_shape)
                    holder.setText(R.id.tv_pins, item.positionName)
                    // app.getExperience and app.getEducation turn the experience and education
                    // codes into display text.
                    holder.setText(R.id.tv_gz, app.getExperience(item.experience))
                    holder.setText(R.id.tv_edu, app.getEducation(item.educationType))
                }
            }

            holder.setText(R.id.tv_dis, item.workCity + " 距您" + item.distance + "公里")

            // Other types must make the time view visible again, since a reused holder may have
            // hidden it; a null recruitWorkTime shows "暂无".
            if (item.recruitType == "3") { //求职
                holder.setGone(R.id.tv_appoint_time, true)
            } else {
                holder.setVisible(R.id.tv_appoint_time, true)
                holder.setText(R.id.tv_appoint_time, item.recruitWorkTime ?: "暂无")
            }
        } catch (e: Exception) {
            // Failures are printed and logged, not rethrown, so the card stays partly bound.
            e.printStackTrace()
            LogUtils.v("xxx", e)
        }
    }


}
