package uni.UNIAF9CAB0.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.apply.adapter.applyAloneAdapter
import uni.UNIAF9CAB0.model.TorderModel
import uni.UNIAF9CAB0.model.orderChineModel

class orderListactAdapter2(data: MutableList<orderChineModel>) :
    BaseQuickAdapter<orderChineModel, BaseViewHolder>(R.layout.apply_top_list_item, data) {
    /**
     * Backing list for adapter; being lazy, adapter is built over this same list instance, so
     * refilling mlist is what changes its content.
     */
    private val mlist = mutableListOf<TorderModel>()
    val adapter by lazy { applyAloneAdapter(mlist) }

    override fun convert(holder: BaseViewHolder, item: orderChineModel) {
        holder.setText(
            R.id.time, "工作时间：${
                if (item.appointmentTime != null) item.appointmentTime else "长期"
            }"
        )
        // Each bind replaces mlist with this row's torders, then attaches and refreshes the one
        // shared adapter.
        mlist.clear()
        mlist.addAll(item.torders)
        holder.getView<RecyclerView>(R.id.rv).adapter = adapter
        adapter.notifyDataSetChanged()
    }
}
