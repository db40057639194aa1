/*
 * Builds a DialogX confirmation that names the current app.userType role and offers the other one.
 * The chosen role string goes out through onSwitch. Until show runs, dismiss has nothing to close.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import com.kongzue.dialogx.dialogs.MessageDialog
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * The role switch: shows the role the user acts in and offers the other one; picking it hands
 * that role ("1" job seeker, "2" recruiter) to [onSwitch] and closes the dialog.
 */
class SwitchUserDialog(context: Context, viewModel: userViewModel, private val onSwitch: (Any) -> Unit) {
    private var dialog: MessageDialog? = null

    fun show() {
        // Any userType other than "2", including an empty one, counts as job seeker, so the offer
        // is "2". roleName reads the values the same way.
        val other = if (app.userType == "2") "1" else "2"
        dialog = MessageDialog.build()
            .setTitle("切换角色")
            .setMessage("当前身份：" + roleName(app.userType))
            .setOkButton("切换为" + roleName(other)) { _, _ ->
                onSwitch(other)
                false
            }
            .setCancelButton("取消")
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun roleName(js: String) = if (js == "2") "招聘者" else "求职者"
}
