/*
 * Shows news items and adds rank badges to those whose own position field is 0 to 2. With more
 * than three items it reports Int.MAX_VALUE rows and maps each row back to an item by modulo, so
 * the list appears to scroll without end.
 */
package uni.UNIAF9CAB0.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.InfoListModel

/**
 * 重点资讯
 */
class HomeInfoAdapter(dates: MutableList<InfoListModel.ConsultVos.InfoData>) :
    BaseQuickAdapter<InfoListModel.ConsultVos.InfoData, BaseViewHolder>(R.layout.home_info_item, dates) {

    override fun convert(holder: BaseViewHolder, item: InfoListModel.ConsultVos.InfoData) {
        try {
            // Taken from the model, not from the adapter row, so badges follow each item's stored
            // rank even while rows repeat.
            var position = item.position
            holder.setGone(R.id.img_icon, true)
            if (position <= 2) {
                holder.setVisible(R.id.img_icon, true)
                when (position) {
                    0 -> {
                        holder.setImageResource(R.id.img_icon, R.mipmap.home_num1)
                    }
                    1 -> {
                        holder.setImageResource(R.id.img_icon, R.mipmap.home_num2)
                    }
                    2 -> {
                        holder.setImageResource(R.id.img_icon, R.mipmap.home_num3)
                    }
                }
                // Badged rows get a leading space before the title; other rows show the title as
                // is.
                holder.setText(R.id.tv_title, " " + item.title)
                // fromHtml turns the HTML content into plain text for the summary line.
                holder.setText(R.id.tv_desc, Html.fromHtml(item.textContent).toString())
            } else {
                holder.setText(R.id.tv_title, item.title)
                holder.setText(R.id.tv_desc, Html.fromHtml(item.textContent).toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        if (data.size > 3) {
            //返回一个特别大的值 假装是无限个数
            return Int.MAX_VALUE
        }
        return  super.getItemCount()
    }

    override fun getItem(position: Int): InfoListModel.ConsultVos.InfoData {
        // Example: with 5 items, row 12 gives 12 % 5 = 2.
        val realPosition: Int = position % data.size
        return data[realPosition]
    }

    // 数据超过3条时循环展示，按取模后的位置取类型
    override fun getItemViewType(position: Int): Int {
        if (data.size > 3) {
            // The header count is added to the modulus, and takeIf falls back to 1 so the modulus
            // is never zero.
            return super.getItemViewType(position % ((headerLayoutCount + data.size).takeIf { it > 0 }
                ?: 1))
        }
        return super.getItemViewType(position)
    }

}
