/*
 * Renders one editable row per applicant, showing avatar, sex icon, a numbered name, phone, hours
 * and amount. It writes what the user types back into the bound item. Each row's lock state,
 * colors and select icon come from `isClearing` and `notSelect`. On every bind, the old text
 * watchers are detached before the stored values are shown and new watchers are attached. Every
 * edit then calls the single change listener, so the owner can re-read the list.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wsg.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PlatFormPayModel

/**
 * Rows own no state of their own: hours and amount live in each `Apply` item, which the watchers
 * update in place.
 */
class PlatformPayAdapter(dates: MutableList<PlatFormPayModel.Apply>)
    : BaseQuickAdapter<PlatFormPayModel.Apply, BaseViewHolder>(R.layout.playform_pay_item, dates) {
    /**
     * Called with no arguments after each keystroke in either field of any row, so the listener
     * has to read the items itself to see what changed.
     */
    var changeDataListener: (() -> Unit)? = null


    /**
     * Sets the same property as assigning `changeDataListener` directly, and replaces any earlier
     * listener.
     */
    fun setChangeItemListener(listener: () -> Unit) {
        changeDataListener = listener
    }

    /**
     * Shown in `tv_unit` of every row, but only when a row is bound; rows already on screen keep
     * the old text until they are rebound.
     */
    var priceUnit = ""

    override fun convert(holder: BaseViewHolder, item: PlatFormPayModel.Apply) {
        try {
            holder.getView<RadiusImageView>(R.id.top_img).loadImg(item.userHeadPortrait, R.mipmap.user_white_head, isCircle = true)
            // A null sex hides the icon; "1" picks one icon, and any other non-null value,
            // including an empty string, picks the other.
            if (item.sex != null) {
                holder.setGone(R.id.sex, false)
                if (item.sex == "1") {
                    holder.setImageResource(R.id.sex, R.mipmap.nan_icon)
                } else {
                    holder.setImageResource(R.id.sex, R.mipmap.nv_icon)
                }
            } else {
                holder.setGone(R.id.sex, true)
            }
            // `layoutPosition` starts at zero and numbers below 10 get a leading zero, so position
            // 3 shows "04·name" and position 12 shows "13·name".
            val i = holder.layoutPosition + 1
            if (i < 10) {
                holder.setText(R.id.name, "0$i\u00b7${item.username}")
            } else {
                holder.setText(R.id.name, "$i\u00b7${item.username}")
            }
            holder.setText(R.id.tv_phone, "联系电话：${item.contactNumberSensitive}")
            // Only `isClearing` equal to "2" locks the row; any other value, including null,
            // leaves it editable. `notSelect` is only consulted for editable rows.
            val isPay = item.isClearing != "2"
            val isChecked = !item.notSelect
            val time = holder.getView<EditText>(R.id.et_time)
            val money = holder.getView<EditText>(R.id.et_money)
            // A locked row disables both fields and always shows the same select icon, whatever
            // `notSelect` holds.
            if (!isPay) {
                time.isEnabled = false
                money.isEnabled = false
                holder.setTextColor(R.id.tv_gs, Color.parseColor("#999999"))
                holder.setTextColor(R.id.tv_unit, Color.parseColor("#999999"))
                holder.setTextColor(R.id.tv_yuan, Color.parseColor("#999999"))
                holder.setTextColor(R.id.tv_sum, Color.parseColor("#999999"))
                holder.setBackgroundResource(R.id.parent_view, R.mipmap.bg_bm_yjs)
                time.setTextColor(Color.parseColor("#999999"))
                money.setTextColor(Color.parseColor("#999999"))
                holder.setImageResource(R.id.img_select, R.mipmap.select_yjs_icon)
            } else {
                time.isEnabled = true
                money.isEnabled = true
                holder.setTextColor(R.id.tv_gs, Color.parseColor("#272727"))
                holder.setTextColor(R.id.tv_unit, Color.parseColor("#272727"))
                holder.setTextColor(R.id.tv_yuan, Color.parseColor("#272727"))
                holder.setTextColor(R.id.tv_sum, Color.parseColor("#272727"))
                holder.setBackgroundResource(R.id.parent_view, R.mipmap.bg_bm)
                time.setTextColor(Color.parseColor("#272727"))
                money.setTextColor(Color.parseColor("#272727"))
                if (isChecked) {
                    holder.setImageResource(R.id.img_select, R.mipmap.push_bt_selected)
                } else {
                    holder.setImageResource(R.id.img_select, R.mipmap.push_bt_unselect)
                }
            }

            //先移除 Editext绑定的TextWatcher
            if (time.tag is TextWatcher) {
                // Views are recycled, so the tag may hold a watcher bound to another item; left
                // attached, the `setText` calls below would overwrite that item's values and fire
                // the listener.
                time.removeTextChangedListener(time.tag as TextWatcher)
            }
            if (money.tag is TextWatcher) {
                money.removeTextChangedListener(money.tag as TextWatcher)
            }
            // The text is set while no watcher is attached, so showing stored values is not
            // treated as an edit.
            holder.setText(R.id.et_time, item.manHour)
            holder.setText(R.id.tv_unit, priceUnit)
            holder.setText(R.id.et_money, item.sumTo)

            val timeWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Stores the raw text, which may be empty or non-numeric, into `manHour` without
                // parsing, then notifies the listener.
                override fun afterTextChanged(s: Editable) {
                    val str = s.toString()
                    item.manHour = str
                    changeDataListener?.invoke()
                }


            }

            val moneyWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Same as the hours watcher, but for `sumTo`; the two fields update independently.
                override fun afterTextChanged(s: Editable) {
                    val str = s.toString()
                    item.sumTo = str
                    changeDataListener?.invoke()
                }
            }
            time.addTextChangedListener(timeWatcher)
            money.addTextChangedListener(moneyWatcher)
            // The tag keeps this watcher so the next bind on this recycled view can detach it.
            time.tag = timeWatcher
            money.tag = moneyWatcher

        } catch (e: Exception) {
            // Any failure while binding is printed and swallowed, so the row may stay partly
            // bound.
            e.printStackTrace()
            Log.e("syy", "syy===" + Unit)
            e.printStackTrace()
        }
    }

}
