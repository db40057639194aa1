/*
 * Shows education entries (school, period, degree, profession) and toggles each row's edit control
 * from the adapter-wide isEdit flag.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Degree

class positionAdapter(datas: MutableList<Degree>) :
    BaseQuickAdapter<Degree, BaseViewHolder>(R.layout.education_item, datas) {
    /**
     * Defaults to true. A change affects only rows bound afterwards unless the caller refreshes
     * the adapter.
     */
    var isEdit: Boolean = true

    override fun convert(holder: BaseViewHolder, item: Degree) {
        holder.setText(R.id.title, item.school)
        holder.setText(R.id.time, item.time_period)
        holder.setText(R.id.content, item.degree)
        holder.setText(R.id.position, item.profession)
        if (isEdit) {
            holder.setVisible(R.id.edit, true)
        } else {
            holder.setGone(R.id.edit, true)
        }
    }
}
