/*
 * Binds each work-experience entry to a resume_list_item row, using company, time range, position
 * with department, and job content. The more_info view follows isMore, which is read each time a
 * row is bound.
 */
package uni.UNIAF9CAB0.activity.resume.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.mworkModel

class workListAdapter(list:MutableList<mworkModel>,var isMore:Boolean=true):BaseQuickAdapter<mworkModel,BaseViewHolder>(R.layout.resume_list_item,list){
    override fun convert(holder: BaseViewHolder, item: mworkModel) {
        holder.setText(R.id.company_name,item.company_name?:"")
        holder.setText(R.id.time,"${item.job_start_time?:""}-${item.job_end_time}")
        holder.setText(R.id.job_info1,"${item.job_position?:""}    ${item.job_department?:""}")
        // job_info2 is filled here; the education adapter using this same layout never sets it.
        holder.setText(R.id.job_info2,"${item.job_content?:""}")
        item.run {
            if (isMore){
                holder.setVisible(R.id.more_info,true)
            }else{
                holder.setVisible(R.id.more_info,false)
            }
        }

    }
}
