/*
 * Binds one home_user card per homeUserModelPage row. BaseQuickAdapter calls convert for each item
 * it draws. convert first resets every badge, color and visibility to a default. Then recruitType
 * ("1"/"2" versus "3"), isRecruitFull and isFill override those defaults, and the method ends by
 * setting the distance line, the bottom action icon and the recruited-count line. All per-row
 * state lives in the reused view holder, and the adapter keeps none of its own; an exception
 * during a bind is caught and logged, so one bad item does not stop the list from drawing.
 */
package uni.UNIAF9CAB0.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone
import com.wsg.base.ext.setDrawables

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.homeUserModelPage

class userListAdapter(data: MutableList<homeUserModelPage>) : BaseQuickAdapter<homeUserModelPage, BaseViewHolder>(R.layout.home_user, data) {
    /**
     * Runs on every bind. RecyclerView reuses holders, so any view a branch hides or restyles must
     * be reset before the branch; otherwise a card would keep the hidden badges or dim colors of
     * the item it showed before.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: homeUserModelPage) {
        try {
            holder.setText(R.id.title, item.recruitTitle)

            // A null or empty splitDate hides the time view with GONE so it takes no space; any
            // other value is shown as text.
            if (item.splitDate != null && item.splitDate != "") {
                holder.setVisible(R.id.tv_zm_time, true)
                holder.setText(R.id.tv_zm_time, item.splitDate)
            } else {
                holder.setGone(R.id.tv_zm_time, true)
            }

            holder.setText(R.id.tv_eye_num, "浏览：" + item.recruitViewCount + "人")
            holder.setText(R.id.tv_collect_num, "收藏：" + item.collectCount + "人")
            // Only isFill "1" reveals the layout_urgent block and its divider; null or any other
            // string leaves them hidden.
            val isShowAdd = item.isFill == "1"
            // Defaults for the reused holder: the extra block starts hidden and the four badges
            // start visible with their normal shapes and colors, so each branch below only changes
            // what differs.
            holder.setGone(R.id.layout_urgent, true)
            holder.setGone(R.id.tv_add_money_line, true)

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

            // Values other than "1", "2" and "3" match no branch, so the card keeps only the
            // defaults set above.
            when (item.recruitType) {
                "1", "2" -> {
                    holder.setText(R.id.tv_salary, item.totalSalaryTime)
                    // Full cards: in this library setVisible(id, false) makes the salary
                    // INVISIBLE, so it keeps its space, and the salary text moves to tv_edu. Every
                    // badge switches to the dim shape, and the pins and urgent badges take the
                    // same color as tv_gz.
                    if (item.isRecruitFull == "1") { //招聘已满
                        holder.setVisible(R.id.tv_salary, false)

                        holder.setBackgroundResource(R.id.rr_all_bg, R.mipmap.home_jz_card_full_bg)
                        holder.setBackgroundResource(R.id.tv_urgent, R.drawable.home_dim_shape)
                        holder.setBackgroundResource(R.id.tv_pins, R.drawable.home_dim_shape)
                        holder.setBackgroundResource(R.id.tv_gz, R.drawable.home_dim_shape)
                        holder.setBackgroundResource(R.id.tv_edu, R.drawable.home_dim_shape)

                        holder.setTextColor(R.id.tv_pins, Color.parseColor("#FF636666"))
                        holder.setTextColor(R.id.tv_urgent, Color.parseColor("#FF636666"))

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

                        // Only isUrgent "1" keeps the urgent badge; any other value hides it with
                        // GONE.
                        if (item.isUrgent == "1") {
                            holder.setText(R.id.tv_urgent, "急招")
                        } else {
                            holder.setGone(R.id.tv_urgent, true)
                        }


                        holder.setText(R.id.tv_pins, item.recruitStyle ?: "")
                        holder.setText(R.id.tv_gz, item.positionName)
                        // A null totalSalaryTime shows the fallback instead, e.g. null gives "面议".
                        holder.setText(R.id.tv_edu, item.totalSalaryTime ?: "面议")
                    } else {
                        // Not full: the salary is made visible again, because a reused holder may
                        // come from a full card. The extra block uses the blue styling, and tv_edu
                        // is removed with GONE since the salary already sits in tv_salary.
                        holder.setVisible(R.id.tv_salary, true)
                        if (isShowAdd) {
                            holder.setVisible(R.id.layout_urgent, true)
                            holder.setVisible(R.id.tv_add_money_line, true)
                            holder.setBackgroundColor(R.id.tv_add_money_line, Color.parseColor("#330F76FF"))
                            holder.setTextColor(R.id.layout_urgent, Color.parseColor("#FF0F76FF"))
                            holder.setBackgroundResource(R.id.layout_urgent, R.drawable.qz_add_money_shape)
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
                        holder.setGone(R.id.tv_edu, true)
                    }
                }
                "3" -> {
                    // Type "3" hides the recruited count, uses its own card background and shows
                    // salary, or "面议" when null. The pins badge is restyled dim and shows the
                    // position name, while app.getExperience and app.getEducation turn the
                    // experience and education codes into text.
                    holder.setGone(R.id.tv_zm_num, true)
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
                    holder.setText(R.id.tv_gz, app.getExperience(item.experience))
                    holder.setText(R.id.tv_edu, app.getEducation(item.educationType))
                }
            }

            // Plain concatenation, e.g. workCity "X" and distance 2.5 give "X 距您2.5公里".
            holder.setText(R.id.tv_dis, item.workCity + " 距您" + item.distance + "公里")

            //设置底部
            val imgJd = holder.getView<ImageView>(R.id.img_jd)
            val tvZmNum = holder.getView<TextView>(R.id.tv_zm_num)

            // recruitOffline 1 picks one icon set and any other value picks the other. Within a
            // set, orders "1" wins over a full recruitment; full with orders not "1" gives the
            // second disabled icon, and neither gives the enabled icon. Example: recruitOffline 1,
            // isRecruitFull "1", orders "0" gives home_wybm_unselect, disabled.
            if (item.recruitOffline == 1){
                if (item.isRecruitFull == "1" || item.orders == "1") {
                    if (item.orders == "1") {
                        imgJd.setImageResource(R.mipmap.home_ybm_unselect)
                    } else {
                        imgJd.setImageResource(R.mipmap.home_wybm_unselect)
                    }

                    // Enabled state is set in every branch because holders are reused; a disabled
                    // icon ignores taps.
                    imgJd.isEnabled = false
                } else {
                    imgJd.setImageResource(R.mipmap.home_wybm_select)
                    imgJd.isEnabled = true
                }
            }else{
                if (item.isRecruitFull == "1" || item.orders == "1") {
                    if (item.orders == "1") {
                        imgJd.setImageResource(R.mipmap.home_yjd_unselect)
                    } else {
                        imgJd.setImageResource(R.mipmap.home_jd_unselect)
                    }

                    imgJd.isEnabled = false
                } else {
                    imgJd.setImageResource(R.mipmap.home_jd_select)
                    imgJd.isEnabled = true
                }
            }

            // Both branches set the same drawable and differ only in the label; only
            // recruitOffline 0 takes the first. The HTML font tag makes Html.fromHtml color just
            // the numbers, e.g. recruited 3 and recruitCount 10 render a tinted "3/10" followed by
            // "人".
            if (item.recruitOffline == 0){
                tvZmNum.setDrawables(context.getDrawable(R.mipmap.home_zm_user))
                holder.setText(R.id.tv_zm_num, Html.fromHtml("已招募人数：" + "<font color=\"#0F76FF\">" + item.recruited + "/" + item.recruitCount + "</font>人"))
            }else{
                tvZmNum.setDrawables(context.getDrawable(R.mipmap.home_zm_user))
                holder.setText(R.id.tv_zm_num, Html.fromHtml("已报名人数：" + "<font color=\"#0F76FF\">" + item.recruited + "/" + item.recruitCount + "</font>人"))
            }

            // Job-seeking cards hide the action icon and the appointment time. Other types must
            // show both again, since a reused holder may have hidden them, and they show
            // startTime, or "暂无" when null.
            if (item.recruitType == "3") { //求职
                imgJd.gone()
                holder.setGone(R.id.tv_appoint_time, true)
            } else {
                holder.setVisible(R.id.img_jd, true)
                holder.setVisible(R.id.tv_appoint_time, true)
                holder.setText(R.id.tv_appoint_time, item.startTime ?: "暂无")
            }
        } catch (e: Exception) {
            // Exceptions from any step are printed and logged, not rethrown, so the card keeps
            // whatever was bound before the failure.
            e.printStackTrace()
            LogUtils.v("xxx", e)
        }



    }
}
