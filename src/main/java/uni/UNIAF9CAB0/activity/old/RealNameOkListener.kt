/*
 * Starts nikeNameCertificationActivity from the prompt's OK button, then resets the one-shot
 * prompt flag and closes the dialog.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity

/**
 * OK button on the real-name prompt. It opens the certification page.
 */
class RealNameOkListener(private val observer: UserInfoObserver<*>) : OnDialogButtonClickListener<MessageDialog>{
    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
        observer.activity.startActivity(Intent(observer.activity, nikeNameCertificationActivity::class.java).putExtras())
        // Clearing the flag lets the prompt show again on the next successful load if the user is
        // still uncertified.
        observer.activity.isShowCertification = false
        // The dialog is dismissed here explicitly, so it closes whatever the return value below
        // means to DialogX.
        dialog?.dismiss()
        return false
    }
}
