package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * 通知权限 取消点击事件
 *
 * With an [owner] it mirrors CheckNotificationOkListener, so either button leads to
 * checkNotification; without one it does nothing and returns false, so DialogX just closes the
 * dialog.
 */
internal class CheckNotificationCancelListener(private val owner: EnrollActionListener? = null) :
    OnDialogButtonClickListener<MessageDialog> {

    override fun onClick(dialog: MessageDialog, view: View): Boolean {
        owner?.host?.checkNotification()
        return false
    }
}
