/*
 * Binds each education entry to a resume_list_item2 row, packing the time range, education label
 * and major into job_info1 with the school name above. The more_info view follows isMore, which is
 * read each time a row is bound.
 */
package uni.UNIAF9CAB0.activity.resume.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.EducationalModel

class resumeListAdapter2(list:MutableList<EducationalModel>,var isMore:Boolean=true): BaseQuickAdapter<EducationalModel, BaseViewHolder>(R.layout.resume_list_item2,list){
    override fun convert(holder: BaseViewHolder, item: EducationalModel) {
        holder.setText(R.id.company_name,item.school_name ?:"")
        // Two spaces separate the parts, e.g. "2015-2019  <label>  Physics"; a null major leaves a
        // trailing gap.
        holder.setText(R.id.job_info1,"${item.start_time}-${item.end_time}  ${app.getEducation("${item.education}")}  ${item.major?:""}")
        item.run {
            if (isMore){
                holder.setVisible(R.id.more_info,true)
            }else{
                holder.setVisible(R.id.more_info,false)
            }
        }
    }
}
