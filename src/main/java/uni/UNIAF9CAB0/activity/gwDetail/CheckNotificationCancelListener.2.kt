package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * Mirrors CheckNotificationOkListener, so either button leads to checkNotification.
 */
internal class CheckNotificationCancelListener(private val owner: EnrollActionListener) :
    OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        owner.host.checkNotification()
        return false
    }
}
