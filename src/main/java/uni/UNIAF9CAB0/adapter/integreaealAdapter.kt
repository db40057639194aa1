/*
 * Lays out integral-exchange rules as wo_integreaeal_item tiles, each sized to a third of the
 * screen width, showing the coin amount, the points cost and the exchange labels. The button
 * colour follows app.userType. isExchange chooses which of the two exchange buttons is visible.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.color
import com.wsg.base.ext.widthAndHeight
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.TintegralExchangeRule

class integreaealAdapter(datas: MutableList<TintegralExchangeRule>) : BaseQuickAdapter<TintegralExchangeRule, BaseViewHolder>(R.layout.wo_integreaeal_item,datas)  {
    override fun convert(holder: BaseViewHolder, item: TintegralExchangeRule) {
        //设置宽和高
        holder.getView<View>(R.id.m_view).widthAndHeight(ScreenUtils.getScreenWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
       // Width is a third of the screen, e.g. 1080 px gives 360.
       holder.setText(R.id.kp_count,item.exchangeNum + "卡币")
           .setText(R.id.jf_count, item.integralNum + "积分" )
               .setText(R.id.dh_count,"兑换" + item.exchangeNum + "卡币")
               .setText(R.id.dh_count1,"兑换" + item.exchangeNum + "卡币")
        //底色
        if(app.userType == "1"){
            // userType "1" uses qzOkColor, and any other value, null included, uses zpColor.
            holder.getView<XUIRelativeLayout>(R.id.dh_count_btn).setBackgroundColor(context.color(R.color.qzOkColor))
        }else{
            holder.getView<XUIRelativeLayout>(R.id.dh_count_btn).setBackgroundColor(context.color(R.color.zpColor))
    }
        //设置是否兑换
        if (item.isExchange == "1"){
            // isExchange "1" shows dh_count_btn and hides dh_count_btn1. Any other value does the
            // reverse, so exactly one of the two is visible.
            holder.setGone(R.id.dh_count_btn,false)
            holder.setGone(R.id.dh_count_btn1,true)
        }else{
            holder.setGone(R.id.dh_count_btn,true)
            holder.setGone(R.id.dh_count_btn1,false)
        }

    }

}
