/*
 * Shows education entries read-only in `profession_item`: school, a start–end period, and
 * education with major. The edit control is hidden on every row.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.gone

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.educationalsModel

class ProfessionAdapter(data: MutableList<educationalsModel>) :
    BaseQuickAdapter<educationalsModel, BaseViewHolder>(R.layout.profession_item, data) {
    override fun convert(holder: BaseViewHolder, item: educationalsModel) {
        holder.getView<View>(R.id.edit).gone()
        holder.setText(R.id.title, item.schoolName)
        holder.setText(R.id.content, "${item.startTime} —— ${item.endTime}")
        holder.setText(R.id.d_content, "${item.education} | ${item.major}")
    }


}
