/*
 * Binds exchangeable goods to tiles that show the goods name, with each tile's background chosen
 * from that item's own isSelect flag.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.ShareHelpModel

class ExchangeMoneyAdapter(dates: MutableList<ShareHelpModel.GoodsList>) : BaseQuickAdapter<ShareHelpModel.GoodsList, BaseViewHolder>(R.layout.exchange_money_item, dates) {

    override fun convert(holder: BaseViewHolder, item: ShareHelpModel.GoodsList) {

        try {
            val titleView = holder.getView<TextView>(R.id.title)
            val itemLayout = holder.getView<RelativeLayout>(R.id.item_view)
            titleView.text = item.goodsName
            // The selection lives on the model, so callers toggle isSelect on the items and
            // refresh; more than one tile can look selected unless callers clear the others.
            if (item.isSelect) {
                itemLayout.setBackgroundResource(R.mipmap.exchange_selected)
            } else {
                itemLayout.setBackgroundResource(R.mipmap.exchange_unselect)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
