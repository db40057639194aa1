/*
 * Shows each recruitment posting as a card with pay, hours, work time, a recruited-count line and
 * a status icon, and nests a WaitDetailItemListAdapter that lists the posting's applicant orders.
 * The card's isCloseMore flag decides whether that nested list is shown. Clicks inside the nested
 * list are turned into an action code plus ids and passed to onWaitItemListener. Tapping a nested
 * row passes its orderId to goActivityListener. Both listeners are read when the click happens, so
 * they can be set before or after the rows bind.
 */
package uni.UNIAF9CAB0.adapter

import android.text.Html
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.setRightDrawables

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.WaitDetailModel

class WaitDetailListAdapter (dates: MutableList<WaitDetailModel.WaitItemBean>) : BaseQuickAdapter<WaitDetailModel.WaitItemBean, BaseViewHolder>(
    R.layout.wait_detail_list_item, dates) {
    /**
     * Called with an action code from "1" to "7" and two strings. The click handler below passes
     * an order id and an empty string, except for code "7", which passes a resume id and a user
     * id.
     */
    var onWaitItemListener: ((actionCode :String, money : String, orderId :String) -> Unit)? = null
    var goActivityListener : ((orderId :String) -> Unit)? = null
    /**
     * This has the same effect as assigning onWaitItemListener directly.
     */
    fun setWaitItemListener(listener: (actionCode :String, money : String, orderId :String) -> Unit) {
        this.onWaitItemListener = listener
    }
    fun setGoActivityItemListener(listener: (orderId : String) -> Unit) {
        this.goActivityListener = listener
    }
    override fun convert(holder: BaseViewHolder, item: WaitDetailModel.WaitItemBean) {
        try {
            holder.setText(R.id.title,item.recruitTitle)
            holder.setText(R.id.tv_zp_money,item.recruitAmount)
            holder.setText(R.id.tv_zp_people_money,item.hourSalary)
            holder.setText(R.id.tv_zp_place,item.lengthEmployment + item.priceUnit)
            holder.setText(R.id.tv_working_time,"工作时间："+item.dataSplicing)

            // A recruitOffline of "0" labels the count as recruited people; null or any other
            // value labels it as successful sign-ups. Html.fromHtml renders the count in red.
            if (item.recruitOffline != null && item.recruitOffline == "0"){         //到岗
                holder.setText(R.id.tv_zm_num,Html.fromHtml("已招募人数：<font color=\"#FF4734\">"+item.recruitedNumber+"</font>人"))
            }else{      // 非到岗
                holder.setText(R.id.tv_zm_num,Html.fromHtml("成功报名人数：<font color=\"#FF4734\">"+item.recruitedNumber+"</font>人"))
            }

            // A null or unlisted auditStruts leaves img_icon as it was.
            if (item.auditStruts != null){      //招聘状态
                when (item.auditStruts) {
                    "3" -> {
                        holder.setImageResource(R.id.img_icon,R.mipmap.wait_zm)
                    }
                    "4" -> {
                        holder.setImageResource(R.id.img_icon,R.mipmap.wait_work)
                    }
                    "5" -> {
                        holder.setImageResource(R.id.img_icon,R.mipmap.wait_djs)
                    }
                    "7" -> {
                        holder.setImageResource(R.id.img_icon,R.mipmap.wait_yxj)
                    }
                    "9" -> {
                        holder.setImageResource(R.id.img_icon,R.mipmap.wait_finish)
                    }
                }
            }

            val openOrCloseBtn = holder.getView<TextView>(R.id.tv_open_detail)
            // When isCloseMore is false the card is expanded, with an up arrow and a visible list;
            // when true, a down arrow shows and the list is removed from the layout.
            if (!item.isCloseMore){
                openOrCloseBtn.setRightDrawables(context.getDrawable(R.mipmap.wait_up))
                holder.setVisible(R.id.recyclerView,true)
            }else{
                openOrCloseBtn.setRightDrawables(context.getDrawable(R.mipmap.wait_down))
                holder.setGone(R.id.recyclerView,true)
            }
            val recyclerView: RecyclerView = holder.getView(R.id.recyclerView)
            // A new nested adapter is built on every bind over this item's own torders list, so
            // the click positions below index straight into that same list.
            val adapter = WaitDetailItemListAdapter(item.torders)
            recyclerView.setAdapter(adapter)
            adapter.addChildClickViewIds(R.id.img_right,R.id.img_left,R.id.roundedImageView)
            adapter.setOnItemChildClickListener { _, view, position ->
                val data: WaitDetailModel.WaitItemBean.Torder = item.torders[position]
                val orderId = data.orderId
                val resumeId = data.resumeId
                val userId = data.userId
                when (view.id) {
                    // img_right codes: tradeStatus "1" or "2" gives "1", "3" gives "2", "4" gives
                    // "3", "5" gives "4" and "10" gives "5". Any other status sends nothing.
                    R.id.img_right -> {
                        onWaitItemListener?.let {
                            when (data.tradeStatus) {
                                "1" -> {//取消接单
                                    it.invoke("1",orderId,"")
                                }
                                "2" -> {//取消接单
                                    it.invoke("1",orderId,"")
                                }
                                "5" -> {//立即评价
                                    it.invoke("4",orderId,"")
                                }
                                "4" -> {//立即结算
                                    it.invoke("3",orderId,"")
                                }
                                "3" -> {//开放接录
                                    it.invoke("2",orderId,"")
                                }
                                "10" -> {//同意
                                    it.invoke("5",orderId,"")
                                }
                            }
                        }
                    }
                    // img_left fires only for status "10" (code "6") and for "4" or "5" (code
                    // "2"). These are the statuses for which the nested adapter shows img_left.
                    R.id.img_left -> {
                        onWaitItemListener?.let {
                            when (data.tradeStatus) {
                                "10" -> {//拒绝
                                    it.invoke("6",orderId,"")
                                }
                                "5" -> {//开放接录
                                    it.invoke("2",orderId,"")
                                }
                                "4" -> {//开放接录
                                    it.invoke("2",orderId,"")
                                }
                            }
                        }
                    }
                    // The avatar sends code "7" with resumeId and userId instead of an order id
                    // and an empty string.
                    R.id.roundedImageView -> {//查看简历
                        onWaitItemListener?.let {
                            it.invoke("7",resumeId,userId)
                        }
                    }
                }
            }
            adapter.setOnItemClickListener { _, _, position ->
               val data: WaitDetailModel.WaitItemBean.Torder = item.torders[position]
                val orderId = data.orderId
                goActivityListener?.let {
                    it.invoke(orderId)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
