/*
 * Hosts two forms in one plain dialog. Each show method clears the single column and rebuilds it,
 * so one instance can switch between the password form and the pay-type list. The setters only
 * store values, so they must run before the show call that reads them, because nothing is redrawn
 * afterwards. The pay-type list reports through mListener and the password form through
 * PasswordListener.
 */
package uni.UNIAF9CAB0.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The payment dialog of the publish forms. show() asks for the 6-digit payment password (handed to
 * the PasswordListener); showDialogShort() offers the pay types the server allows for the amount
 * (handed to mListener with the pay id).
 */
class PayDialog(private val activity: Activity, cancelable: Boolean) : Dialog(activity) {
    interface onPayListener {
        fun onPay(type: String?, idd: String)
    }

    /** What the user does in the password form; each form of it takes the members it needs. */
    interface PasswordListener {
        fun callback(password: String) {}
        fun onCancel() {}
        fun fullPwd(content: String) {}
        fun forgetPwdClick() {}
    }

    class PasswordEdit(context: Context) : EditText(context) {
        fun clerEdit() = setText("")
    }

    var mListener: onPayListener? = null
    /**
     * Created once and reused. removeAllViews detaches it, but since it is the same EditText, text
     * typed during an earlier show is still there unless clerEdit clears it.
     */
    var edit: PasswordEdit? = PasswordEdit(activity)
    private var passwordListener: PasswordListener? = null
    /**
     * Handed to onPay as idd in text form, so index 2 goes out as "2".
     */
    private var labelIndex = 0
    private var payType = ""
    private var amount = ""
    private var types = listOf<String>()
    private var isBalance = false
    private var balance = 0.0
    private val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }

    init {
        setCancelable(cancelable)
        setContentView(column)
    }

    fun setPasswordListener(listener: PasswordListener) {
        passwordListener = listener
    }

    fun setLabelIndex(index: Int) {
        labelIndex = index
    }

    /** The job's type and the amount to pay. */
    fun setActivic(type: String, amount: String) {
        payType = type
        this.amount = amount
    }

    /** The pay types allowed ("1" balance, "2" Alipay, "3" WeChat, comma-separated) and the balance. */
    fun setVaule(types: String, isBalance: Boolean, balance: Double, amount: Double, isTen: Boolean) {
        // Empty pieces are dropped: "1,,3" gives [1, 3], and "" gives no pay buttons at all.
        this.types = types.split(",").filter { it != "" }
        this.isBalance = isBalance
        this.balance = balance
        // Stored trimmed, so 20.0 shows as "20". This replaces any amount given earlier through
        // setActivic.
        this.amount = priceUtils.subZeroAndDot(amount.toString())
    }

    override fun show() {
        column.removeAllViews()
        column.addView(TextView(activity).apply { text = "请输入支付密码" })
        // Android rejects adding a view that still has a parent, hence the check.
        edit?.let { if (it.parent == null) column.addView(it) }
        column.addView(Button(activity).apply {
            text = "确定"
            setOnClickListener {
                val password = edit?.text?.toString() ?: ""
                // Both callbacks get the same text with no length check; a listener that leaves
                // one of them unimplemented falls back to its empty default.
                passwordListener?.callback(password)
                passwordListener?.fullPwd(password)
            }
        })
        column.addView(TextView(activity).apply { text = "忘记密码"; setOnClickListener { passwordListener?.forgetPwdClick() } })
        // Fires on a back press or an outside tap when the dialog is cancelable, but not on
        // dismiss() called from code.
        setOnCancelListener { passwordListener?.onCancel() }
        super.show()
    }

    fun showDialogShort() {
        column.removeAllViews()
        column.addView(TextView(activity).apply { text = "支付金额：${amount}元" })
        val names = mapOf("1" to "余额支付", "2" to "支付宝支付", "3" to "微信支付")
        // Balance is offered only when allowed and when it covers the amount: a balance of 15.0
        // against "20" hides it. An unreadable amount counts as 0.
        types.forEach { type ->
            if (type == "1" && (!isBalance || balance < (amount.toDoubleOrNull() ?: 0.0))) return@forEach
            column.addView(Button(activity).apply {
                text = names[type] ?: type
                setOnClickListener {
                    dismiss()
                    mListener?.onPay(type, labelIndex.toString())
                }
            })
        }
        super.show()
    }
}
