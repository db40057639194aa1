/*
 * OK-button handler that asks the enrolling listener's host activity to run checkNotification,
 * without dismissing the dialog itself.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

internal class CheckNotificationOkListener(private val owner: EnrollActionListener) :
    OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        owner.host.checkNotification()
        return false
    }
}
