/*
 * Dialog button listener that opens eidtPayPassActivity when the user has no payment password yet.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import uni.UNIAF9CAB0.activity.eidtPayPassActivity

/** The no-payment-password prompt's button opens the payment password form. */
class SetPasswordButtonListener(private val observer: PullActivityDefaultObserver<*>) : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
        observer.pullActivity.startActivity(Intent(observer.pullActivity, eidtPayPassActivity::class.java))
        // Returning false lets DialogX close the prompt once the form has started.
        return false
    }
}
