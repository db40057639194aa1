/*
 * Same behavior as LoadAdAfterDismissListener: closes the dialog, then loads the host's ad with
 * mCodeId3.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

internal class LoadAdAfterDismissListenerB(private val owner: EnrollActionListener) :
    OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        // Dismissal precedes the ad request, as in the other variant.
        dialog.dismiss()
        owner.host.loadDialogAd2(owner.host.mCodeId3)
        return false
    }
}
