/*
 * Composes the message from whichever job fields are present. It keeps the built dialog so that
 * dismiss can close it from outside.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import com.kongzue.dialogx.dialogs.MessageDialog
import uni.UNIAF9CAB0.model.EnrollRefreshModel

/**
 * Tells the job seeker the sign-up (or the resume, type "3") went through, with the job's name,
 * company, place and hours. "分享给好友" runs [onShare]; "完善简历" shows only when
 * [successCallBack] is handed and runs it.
 */
class EnrollSuccessDialog(
    context: Context,
    private val model: EnrollRefreshModel? = null,
    private val successCallBack: (() -> Unit)? = null,
    private val onShare: () -> Unit,
) {
    private var dialog: MessageDialog? = null

    fun show() {
        // Null parts are skipped and the rest are run together: "深圳市", "南山区" and "科技园" give
        // "深圳市南山区科技园".
        val place = listOfNotNull(model?.city, model?.area, model?.detailed).joinToString("")
        // Days and hours are joined by a space with empty ones dropped, so when only one is
        // present there is no stray space.
        val hours = listOfNotNull(model?.workingDays, model?.workingHours).filter { it != "" }.joinToString(" ")
        // Each non-empty part takes its own line. With no model at all, the message is empty.
        val message = listOfNotNull(model?.name, model?.companyName, place, hours).filter { it != "" }.joinToString("\n")
        dialog = MessageDialog.build()
            .setTitle(if (model?.type == "3") "投递成功" else "报名成功")
            .setMessage(message)
            .setOkButton("分享给好友") { _, _ ->
                onShare()
                false
            }
            .setCancelButton("知道了")
            .apply {
                successCallBack?.let { callBack -> setOtherButton("完善简历") { _, _ -> callBack(); false } }
            }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
