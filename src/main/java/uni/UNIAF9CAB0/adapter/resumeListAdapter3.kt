/*
 * Binds education entries into resume_list_item2 rows showing the school, a start-to-end time
 * span, and the education label plus the major.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.educationalsModel

class resumeListAdapter3(list: MutableList<educationalsModel>,var isMore:Boolean=true) :
    BaseQuickAdapter<educationalsModel, BaseViewHolder>(R.layout.resume_list_item2, list) {
    override fun convert(holder: BaseViewHolder, item: educationalsModel) {

        holder.setText(R.id.schoolName,item.schoolName?:"")
        holder.setText(R.id.tv_time,item.startTime+"-"+item.endTime)
        holder.setText(R.id.major,app.getEducation(item.education.toString())+"  "+ (item.major?:""))
        // isMore is read on every bind, so changing it later affects only rows bound after that,
        // unless the data is refreshed.
        if (isMore){
            holder.setVisible(R.id.more,true)
        }else{
            holder.setVisible(R.id.more,false)
        }
    }
}
