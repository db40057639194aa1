/*
 * Button handler that opens openUserPriceActivity from the enrolling listener's host and then
 * dismisses the dialog that was clicked.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.content.Intent
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import uni.UNIAF9CAB0.activity.openUserPriceActivity

internal class OpenUserPriceListener(private val owner: EnrollActionListener) :
    OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        // The host activity, not the dialog, is used as the Context for the new page.
        owner.host.startActivity(Intent(owner.host, openUserPriceActivity::class.java))
        dialog.dismiss()
        return false
    }
}
