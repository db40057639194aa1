/*
 * Binds work-experience entries into the education_item layout. Each row shows the company, the
 * date range, industry and position, a job-type title and the description, and the edit control is
 * always hidden in this list.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.TworkExperience

class workAdapter(data: MutableList<TworkExperience>) : BaseQuickAdapter<TworkExperience, BaseViewHolder>(R.layout.education_item, data) {
    override fun convert(holder: BaseViewHolder, item: TworkExperience) {
        holder.setText(R.id.title, item.companyName)
        // Start and end are joined with a long dash, e.g. "A —— B".
        holder.setText(R.id.time, item.jobStartTime + " —— " + item.jobEndTime)
        holder.setText(com.wsg.base.R.id.content, item.jobIndustry + "/" + item.jobPosition)
        // jobType is converted with toString before app.getGwTitle maps it to the displayed title.
        holder.setText(R.id.price, app.getGwTitle(item.jobType.toString()))
        holder.setText(R.id.details, item.jobContent)
        holder.getView<View>(R.id.edit).gone()
    }
}
