/*
 * A single shared instance handles the resume-entry dialog's cancel button. It just dismisses the
 * dialog and returns false.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * 简历录入 取消 点击事件
 *
 */
object ResumeEntryCancelListener : OnDialogButtonClickListener<MessageDialog> {

    override fun onClick(dialog: MessageDialog, view: View): Boolean {
        dialog.dismiss()
        return false
    }
}
