/*
 * Binds frozen wallet records to rows: remark as the title, addTime as the content, and
 * withdrawApplyAmount in an orange text view. A review label appears only when status is "1".
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.FreezeBean

class FreezeWalletListAdapter(datas: MutableList<FreezeBean>) : BaseQuickAdapter<FreezeBean, BaseViewHolder>(R.layout.wallet_item, datas) {
    override fun convert(holder: BaseViewHolder, item: FreezeBean) {
        holder.setText(R.id.title,item.remark)
        holder.setText(com.wsg.base.R.id.content,item.addTime)
        holder.setTextColor(2131297719,Color.parseColor("#FFF9991C"))
        // The status is compared as a string; any other value, including null, clears the label so
        // a recycled row does not keep it.
        if (item.status=="1"){
            holder.setText(R.id.tv_all_money,"审核中")
        }else{
            holder.setText(R.id.tv_all_money,"")
        }
        holder.setText(2131297719,item.withdrawApplyAmount)
    }
}
