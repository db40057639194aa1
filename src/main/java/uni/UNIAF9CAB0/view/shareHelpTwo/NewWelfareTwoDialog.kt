/*
 * Rebuilds the campaign dialog from the current model on each show, closing any earlier one first.
 * setDataShow swaps the model and can show it again. A plain TextView under the message carries
 * the record link, alongside the three DialogX buttons.
 */
package uni.UNIAF9CAB0.view.shareHelpTwo

import android.content.Context
import android.view.View
import android.widget.TextView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import uni.UNIAF9CAB0.model.ShareHelpTwoModel

/**
 * The second sharing campaign's offer. Its button follows buttonState ("1" claim, "2" share, "3"
 * details) and runs [onClick] with true; "关闭" runs it with false; "活动规则" runs [onRule] and
 * "领取记录" [onRecord].
 */
class NewWelfareTwoDialog(
    private val context: Context,
    private var model: ShareHelpTwoModel,
    private val onClick: (Boolean) -> Unit,
    private val onRule: () -> Unit,
    private val onRecord: () -> Unit,
) {
    private var dialog: MessageDialog? = null

    fun show() {
        // Closing first keeps repeated calls from stacking dialogs. The field then points at the
        // new one.
        dismiss()
        val record = TextView(context).apply {
            text = "领取记录"
            setPadding(0, 20, 0, 0)
            // Tapping the record link runs onRecord but leaves the dialog open.
            setOnClickListener { onRecord() }
        }
        dialog = MessageDialog.build().setTitle("好友助力")
            .setMessage(model.shareCopy)
            .setCustomView(object : OnBindView<MessageDialog>(record) {
                override fun onBind(dialog: MessageDialog, v: View) {}
            })
            .setOkButton(mapOf("1" to "立即领取", "2" to "分享给好友", "3" to "查看详情")[model.buttonState] ?: "确定") { _, _ ->
                onClick(true)
                false
            }
            .setCancelButton("关闭") { _, _ ->
                onClick(false)
                false
            }
            .setOtherButton("活动规则") { _, _ ->
                onRule()
                false
            }
            .show()
    }

    /** Takes the campaign's new state and shows it when [show]. */
    fun setDataShow(model: ShareHelpTwoModel, show: Boolean) {
        this.model = model
        if (show) show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun dismissDialog() = dismiss()
}
