/*
 * Binds contact rows of a name under a group index header, showing the header only on the first
 * row of each run of equal index values, so a list sorted by index reads as grouped sections.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.contact.ContactModel

class GetContactAdapter(dates: MutableList<ContactModel>) :
    BaseQuickAdapter<ContactModel, BaseViewHolder>(R.layout.layaout_item_contacts, dates) {
    override fun convert(holder: BaseViewHolder, item: ContactModel) {
        try {

            // Example: indexes A, A, B show the header A at row 0, hide it at row 1 and show B at
            // row 2.
            val position = holder.layoutPosition
            // 与上一条同一分组时隐藏分组索引
            if (position != 0 && data[(position - 1)].index == item.index) {
                holder.setGone(R.id.tv_index, true)
            } else {
                holder.setVisible(R.id.tv_index, true)
                holder.setText(R.id.tv_index, item.index)
            }

            holder.setText(R.id.tv_name, item.name)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
