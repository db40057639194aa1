/*
 * Renders each typeModel as a row whose text and colour follow isOk; the adapter holds a copy of
 * the list it is given.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

/** Checkable items (the weekdays): a checked one shows ✓ in the app colour. */
class dateAdapter(data: List<typeModel>) : BaseQuickAdapter<typeModel, BaseViewHolder>(R.layout.list_dalog_item, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: typeModel) {
        // A name of 周一 with isOk true shows "周一 ✓" in app_colors; with isOk false it shows plain
        // 周一 in sdarkgray.
        holder.setText(R.id.title, if (item.isOk) "${item.name} ✓" else item.name)
        holder.setTextColor(R.id.title, context.color(if (item.isOk) R.color.app_colors else R.color.sdarkgray))
    }
}
