/*
 * Binds wallet records into wallet_item rows. Each row shows the remark, the time and a price
 * tinted by record type, plus a balance line that depends on the adapter-wide isShow flag.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.walletListPage

class walletListAdapter(data: MutableList<walletListPage>) : BaseQuickAdapter<walletListPage, BaseViewHolder>(R.layout.wallet_item, data) {
    /**
     * Read on every bind, so it applies to all rows at once; when false, each row's balance line
     * is hidden with GONE.
     */
    var isShow = true
    override fun convert(holder: BaseViewHolder, item: walletListPage) {
        holder.setText(R.id.title, item.remark)
        holder.setText(com.wsg.base.R.id.content, item.addTime)
        // Record types 1 and 4 get one price color; every other value, including unknown ones,
        // gets the second.
        if (item.accountRecordType == 1 || item.accountRecordType == 4) {
            holder.setTextColor(R.id.price, Color.parseColor("#FFF9991C"))
        } else {
            holder.setTextColor(R.id.price, Color.parseColor("#FF262626"))
        }

        if (isShow) {
            holder.setText(R.id.tv_all_money, "余额 " + item.userAvailable)
        } else {
            holder.setGone(R.id.tv_all_money, true)
        }

        holder.setText(R.id.price, item.price)
    }
}
