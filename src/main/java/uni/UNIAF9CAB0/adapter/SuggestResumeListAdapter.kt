/*
 * Binds a suggested-resume row. It shows a circular avatar, a gender icon, a two-digit ordinal
 * before the nickname, the age, a job-score rating, the expected city and a multi-line list of
 * expected specialty and post, then salary, years and degree fields whose layout depends on
 * resume_type. When isLook is "2", the city and job text go through setBlueText; otherwise they
 * are set as plain text under the same content rules. Everything runs in one try block, so a
 * failure partway prints the trace and leaves the remaining views of that row as they were.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.setBlueText
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.SuggestResumeModel

class SuggestResumeListAdapter(dates: MutableList<SuggestResumeModel.Resumes.UserResume>) :
    BaseQuickAdapter<SuggestResumeModel.Resumes.UserResume,BaseViewHolder>(R.layout.suggest_resume_list_item,dates){
    override fun convert(holder: BaseViewHolder, item: SuggestResumeModel.Resumes.UserResume) {
        try {
            //加载头部
            val img_logo = holder.getView<RadiusImageView>(2131299008)
            // The avatar is loaded with jl_user_icon as default and made circular on every bind,
            // whether or not head_portrait is set.
            loadImg(img_logo,item.head_portrait,defaultImg = R.mipmap.jl_user_icon,isCircle = true)
            //判读性别
            if(item.sex != null){
                holder.setGone(R.id.img_nan,false)
                if(item.sex == "1")
                    holder.setImageResource(R.id.img_nan,R.mipmap.nan_icon)
                else
                    holder.setImageResource(R.id.img_nan,R.mipmap.nv_icon)
            }else{
                holder.setGone(R.id.img_nan,true)
            }
            // The index is 1-based and gets a leading zero below 10, so position 0 shows
            // "01·name", position 8 shows "09·name" and position 10 shows "11·name".
            val index = holder.layoutPosition + 1
            //名字
            if (index < 10)
                holder.setText(R.id.tv_name, "0" + index + "·" + item.nick_name)
            else holder.setText(R.id.tv_name,index.toString()+"·"+item.nick_name)
            //年龄
            if (item.age != null)
                // A null age shows "保密"; otherwise the age is followed by "岁", e.g. "28岁".
                holder.setText(R.id.tv_age,item.age+"岁")
            else holder.setText(R.id.tv_age,"保密")
            //星级
            holder.getView<RatingBar>(R.id.rating_bar).rating = item.jobScore
            // Both branches build the same city and job text; only the setter differs (setBlueText
            // here, setText below).
            if(item.isLook == "2"){
                setBlueText(holder.getView<TextView>(R.id.tv_city),item.expectCity)
                var saoExpectSpecialty = ""
                // A comma-separated specialty list is paired by index with the split expect_post,
                // so "A,B" with "x,y" gives "A-x\nB-y". Entries that are "null" or empty are
                // skipped, a missing post leaves "A-", and only the last index gets no newline. As
                // a result, "A,B,null" ends with "B-y\n".
                if(item.expect_specialty != null && item.expect_specialty.contains(",")){
                    val listexpectSpecialty = item.expect_specialty.split(",")
                    val listexpectPost = item.expect_post?.split(",")
                    for ((index,text) in listexpectSpecialty.withIndex()){
                        if(text != "null" && text != ""){
                            saoExpectSpecialty += if(index == listexpectSpecialty.size-1)
                                text.plus("-").plus(listexpectPost?.getOrNull(index) ?: "")
                            else
                                text.plus("-").plus(listexpectPost?.getOrNull(index) ?: "").plus("\n")
                        }
                    }
                    setBlueText(holder.getView<TextView>(R.id.tv_job),saoExpectSpecialty)
                }else{
                    // Without a comma, specialty and post are joined by one "-" only when both are
                    // non-null; otherwise the job text is cleared.
                    if(item.expect_specialty != null && item.expect_post != null)
                        setBlueText(holder.getView<TextView>(R.id.tv_job),item.expect_specialty.plus("-").plus(item.expect_post))
                    else setBlueText(holder.getView<TextView>(R.id.tv_job),"")
                }
            }else{
                // Same content rules as the isLook "2" branch, set as plain text.
                holder.setText(R.id.tv_city,item.expectCity)

                var saoExpectSpecialty = ""
                if(item.expect_specialty != null && item.expect_specialty.contains(",")){
                    val listexpectSpecialty = item.expect_specialty.split(",")
                    val listexpectPost = item.expect_post?.split(",")
                    for ((index,text) in listexpectSpecialty.withIndex()){
                        if(text != "null" && text != ""){
                            saoExpectSpecialty += if(index == listexpectSpecialty.size-1)
                                text.plus("-").plus(listexpectPost?.getOrNull(index) ?: "")
                            else
                                text.plus("-").plus(listexpectPost?.getOrNull(index) ?: "").plus("\n")
                        }
                    }
                    holder.setText(R.id.tv_job,saoExpectSpecialty)
                }else{
                    if(item.expect_specialty != null && item.expect_post != null)
                        holder.setText(R.id.tv_job,item.expect_specialty.plus("-").plus(item.expect_post))
                    else holder.setText(R.id.tv_job,"")
                }
            } //期望城市 期望岗位

            // resume_type "3" fills three separate views: years, degree through app.getEducation,
            // and talentSalary. work_years of null or "0" reads "1年以下", and "5" reads "5年". Other
            // types put talentSalary in the years view and hide the degree and salary views with
            // setGone.
            if(item.resume_type == "3"){
                holder.setText(R.id.tv_talentSalary,if(item.work_years != "0" && item.work_years != null) item.work_years+"年" else "1年以下")
                holder.setText(R.id.tv_degree,app.getEducation(item.degree))
                holder.setText(R.id.tv_salary,item.talentSalary)
                holder.setVisible(R.id.tv_talentSalary,true)
                holder.setVisible(R.id.tv_degree,true)
                holder.setVisible(R.id.tv_salary,true)
            }else{
                holder.setText(R.id.tv_talentSalary,item.talentSalary)
                holder.setVisible(R.id.tv_talentSalary,true)
                holder.setGone(R.id.tv_degree,true)
                holder.setGone(R.id.tv_salary,true)
            }
        }catch (c: Exception){ c.printStackTrace()}
    }
}
