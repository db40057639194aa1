/*
 * Binds each education entry to a resume_list_item row: school name, a start-end range, the
 * education label plus major, and more_info shown or hidden by isMore. isMore is read at bind
 * time, so changing it only affects rows bound afterwards.
 */
package uni.UNIAF9CAB0.activity.resume.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.EducationalModel

class resumeListAdapter (list:MutableList<EducationalModel>,var isMore:Boolean=true):BaseQuickAdapter<EducationalModel,BaseViewHolder>(R.layout.resume_list_item,list){
    override fun convert(holder: BaseViewHolder, item: EducationalModel) {
        holder.setText(R.id.company_name,item.school_name ?:"")
        holder.setText(R.id.time,"${item.start_time}-${item.end_time}")
        // The education value goes through a string template, so a null education is passed to
        // getEducation as the text "null".
        holder.setText(R.id.job_info1,"${app.getEducation("${item.education}")}·${item.major?:""}")
        item.run {
            if (isMore){
                 holder.setVisible(R.id.more_info,true)
            }else{
                holder.setVisible(R.id.more_info,false)
            }
        }

    }
}
