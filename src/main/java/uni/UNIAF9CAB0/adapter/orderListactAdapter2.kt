/*
 * Binds each order group to a list row: the row shows the group's working time and hosts a nested
 * RecyclerView that lists that group's torders through applyAloneAdapter.
 */
package uni.UNIAF9CAB0.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.apply.adapter.applyAloneAdapter
import uni.UNIAF9CAB0.model.orderChineModel

class orderListactAdapter2(data: MutableList<orderChineModel>) :
    BaseQuickAdapter<orderChineModel, BaseViewHolder>(R.layout.apply_top_list_item, data) {

    override fun convert(holder: BaseViewHolder, item: orderChineModel) {
        // A null appointmentTime falls back to the fixed text "长期" instead of printing "null" in
        // the label.
        holder.setText(
            R.id.time, "工作时间：${
                if (item.appointmentTime != null) item.appointmentTime else "长期"
            }"
        )
        // Each row's nested list gets its own adapter over that row's torders.
        holder.getView<RecyclerView>(R.id.rv).adapter = applyAloneAdapter(item.torders.toMutableList())
    }
}
