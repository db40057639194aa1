/*
 * Builds a plain Dialog that lists the coupons in model.ok as text rows, marked when select is
 * set, plus a "none" row. Any tap clears every select flag, closes the dialog and reports the
 * choice.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import uni.UNIAF9CAB0.model.couponsModel

/** Picks one of the coupons (the picked one first selected), or none ("不使用优惠券"). */
class hyListDialog(private val activity: Activity, private val model: couponsModel, private val onPick: (couponsModel.coupon?) -> Unit) {
    private val dialog = Dialog(activity)

    fun showDialog() {
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        model.ok.forEach { item ->
            column.addView(TextView(activity).apply {
                text = "优惠¥${item.discountsMoney}元" + if (item.select) "（已选）" else ""
                setPadding(0, 16, 0, 16)
                setOnClickListener {
                    // The flags are cleared before onPick runs, so a later showing marks a coupon
                    // only if something sets its select again.
                    model.ok.forEach { it.select = false }
                    dialog.dismiss()
                    onPick(item)
                }
            })
        }
        column.addView(TextView(activity).apply {
            text = "不使用优惠券"
            setOnClickListener {
                model.ok.forEach { it.select = false }
                dialog.dismiss()
                onPick(null)
            }
        })
        dialog.setContentView(column)
        dialog.show()
    }
}
