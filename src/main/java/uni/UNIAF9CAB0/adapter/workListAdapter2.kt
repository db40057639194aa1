/*
 * Binds each work-experience record into a resume_list_item row: company, date span, position with
 * industry, and description. Null fields show as empty text, and isMore shows or hides
 * look_gengxin on every row.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.TworkExperienceModel

class workListAdapter2(data: MutableList<TworkExperienceModel>,var isMore:Boolean=true) : BaseQuickAdapter<TworkExperienceModel, BaseViewHolder>(R.layout.resume_list_item,data) {

    override fun convert(holder: BaseViewHolder, item: TworkExperienceModel) {
       holder.setText(R.id.corporate_customame,item.companyName?:"")
       // Missing dates still keep the hyphen: both null gives "-", and a null end gives "start-".
       holder.setText(R.id.time,(item.jobStartTime?:"")+"-"+(item.jobEndTime?:""))
       holder.setText(R.id.jobposition,(item.jobPosition?:"")+"    "+(item.jobIndustry?:""))
       holder.setText(R.id.jobdescription,item.jobContent?:"")
        if(isMore){
           holder.setVisible(R.id.look_gengxin,true)
        }else{
            holder.setVisible(R.id.look_gengxin,false)
        }
    }


}
