/*
 * Inflates start_enroll_dialog into a message dialog with the phone field prefilled, and reads
 * both fields only when 确定报名 is tapped. The dialog stays referenced so that isShowing and
 * dismissDialog can reach it after show.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import uni.UNIAF9CAB0.R

/**
 * Signing up for a job: the phone (the user's registered one to start with) and the WeChat name
 * to be reached by. "确定报名" hands both to [onEnroll] and stays open until the sign-up is done
 * (dismissDialog); "取消" runs [onCancel] and closes.
 */
class StartEnrollDialog(
    private val context: Context,
    private val phone: String,
    private val type: Int,
    private val onEnroll: (String, String) -> Unit,
    private val onCancel: () -> Unit,
) {
    private var dialog: MessageDialog? = null

    /**
     * Reads false before show has been called, because the dialog is still null.
     */
    val isShowing: Boolean
        get() = dialog?.isShow == true

    fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.start_enroll_dialog, null)
        view.findViewById<EditText>(R.id.enroll_phone).setText(phone)
        dialog = MessageDialog.build()
            .setTitle("报名信息")
            .setCustomView(object : OnBindView<MessageDialog>(view) {
                override fun onBind(dialog: MessageDialog, v: View) {}
            })
            .setOkButton("确定报名") { _, _ ->
                onEnroll(view.findViewById<EditText>(R.id.enroll_phone).text.toString().trim(),
                    view.findViewById<EditText>(R.id.enroll_wx_name).text.toString().trim())
                // Both fields are trimmed, with no check for empty values. Returning true keeps
                // the dialog open, so a failed sign-up leaves the typed values in place for
                // another try.
                true
            }
            .setCancelButton("取消") { _, _ ->
                onCancel()
                false
            }
            .show()
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }
}
