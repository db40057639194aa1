/*
 * Builds the whole order view once, in the constructor, from a payPriceModel. It keeps only the
 * chosen pay type, which confirming hands to onPay as 1 balance, 2 Alipay or 3 WeChat. The member
 * link closes the dialog before onMember runs, while the other callbacks leave it open.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import uni.UNIAF9CAB0.model.payPriceModel

/**
 * The order to pay for a job: the salary, each fee (with the member's price when there is one) and
 * the total; the pay types, the member offer and confirming.
 */
class PayOrderDialog(
    activity: Activity,
    model: payPriceModel,
    onPay: (Int) -> Unit,
    onMember: () -> Unit,
    onKnot: (String) -> Unit,
    onOffline: (Int) -> Unit,
) : Dialog(activity) {
    private var payClass = 1

    init {
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        fun line(text: String) = column.addView(TextView(activity).apply { this.text = text })
        // The member price is added only when the after value is neither "-1" nor empty, so "20"
        // with "15" reads 技术服务费：20元（会员15元）.
        fun fee(name: String, value: String, after: String) = line("$name：${value}元" + if (after != "-1" && after != "") "（会员${after}元）" else "")
        line("薪资：${model.salary}元")
        fee("技术服务费", model.technical, model.technicalDiscountStringAfter)
        fee("手续费", model.poundage, model.poundageDiscountStringAfter)
        fee("加急费", model.urgent, model.urgentDiscountStringAfter)
        fee("服务费", model.serve, model.serveDiscountStringAfter)
        if (model.discount != "" && model.discount != "0") line("优惠：-${model.discount}元")
        line("线上支付总金额：${model.sum}元")
        line("账户余额：${model.userBalance}元")
        if (model.isOpen != "1") column.addView(TextView(activity).apply { text = "开通会员享优惠"; setOnClickListener { dismiss(); onMember() } })
        val choices = listOf("余额支付" to 1, "支付宝支付" to 2, "微信支付" to 3)
        val buttons = choices.map { (name, value) ->
            TextView(activity).apply { text = name; setPadding(0, 16, 0, 16); setOnClickListener { payClass = value; mark(this) } }
        }
        buttons.forEach { column.addView(it) }
        // The offline choice appears only for model type 3. It fires onOffline(1) and then
        // onKnot("月结") without closing the dialog.
        if (model.type == 3) column.addView(TextView(activity).apply { text = "线下结算"; setOnClickListener { onOffline(1); onKnot("月结") } })
        column.addView(Button(activity).apply { text = "确认支付"; setOnClickListener { onPay(payClass) } })
        setContentView(column)
        // Balance starts out marked, to match the initial payClass of 1.
        mark(buttons[0])
    }

    /**
     * Scans the column for plain TextViews whose text ends in 支付. The confirm Button also ends in
     * 支付 but is a Button, so it is skipped, and exactly the picked choice ends up selected.
     */
    private fun mark(picked: TextView) {
        (picked.parent as? LinearLayout)?.let { parent ->
            for (i in 0 until parent.childCount) (parent.getChildAt(i) as? TextView)?.let { if (it.text.endsWith("支付") && it !is Button) it.isSelected = it === picked }
        }
    }
}
