/*
 * Sets app.isShow before building the dialog, so the flag is set even if the user closes it
 * without acting. The go button runs onGo and then closes the dialog.
 */
package uni.UNIAF9CAB0.view.shareHelp

import android.content.Context
import com.kongzue.dialogx.dialogs.MessageDialog
import uni.UNIAF9CAB0.app.app

/**
 * Invites the job seeker to the team campaign; its button runs [onGo]. Shown once until app.isShow
 * is reset (a new mine screen or a logout).
 */
class bonusDialog(context: Context, private val onGo: () -> Unit) {
    private var dialog: MessageDialog? = null

    fun show() {
        app.isShow = true
        dialog = MessageDialog.build()
            .setTitle("开团赚奖励")
            .setMessage("邀请好友组队，一起接单赚奖励")
            .setOkButton("去开团") { _, _ ->
                onGo()
                false
            }
            .setCancelButton("关闭")
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
