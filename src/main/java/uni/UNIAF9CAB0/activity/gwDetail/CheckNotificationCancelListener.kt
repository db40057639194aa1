package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * 通知权限 取消点击事件
 *
 */
object CheckNotificationCancelListener : OnDialogButtonClickListener<MessageDialog> {

    /**
     * Does nothing and returns false, so DialogX just closes the dialog.
     */
    override fun onClick(dialog: MessageDialog, view: View): Boolean {
        return false
    }
}
