/*
 * Binds work-history entries into `education_item` rows: company, job period, industry with
 * position, a work-type title and the job description.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.mworkModel

class ResumeWorkAdapter(datas: MutableList<mworkModel>)
    :BaseQuickAdapter<mworkModel, BaseViewHolder>(R.layout.education_item, datas){
     override fun convert(holder: BaseViewHolder, item: mworkModel) {
          holder.setText(R.id.title,item.company_name)
          holder.setText(R.id.time,"${item.job_start_time} -- ${item.job_end_time}")
          holder.setText(R.id.content,"${item.job_industry}/${item.job_position}")
          // The work type is looked up by its string form through the same `app.getGwTitle`
          // mapping used for received résumés.
          holder.setText(R.id.tv_workT,app.getGwTitle(item.job_type.toString()))
          holder.setText(R.id.details,item.job_content)
     }

}
