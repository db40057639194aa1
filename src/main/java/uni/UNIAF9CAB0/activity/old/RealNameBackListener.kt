/*
 * Back-press handler for the real-name prompt; it resets the activity's isShowCertification flag.
 */
package uni.UNIAF9CAB0.activity.old

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBackPressedListener

/**
 * Back press on the prompt clears the flag, so the next successful load can show it again.
 */
class RealNameBackListener(private val observer: UserInfoObserver<*>) : OnBackPressedListener<MessageDialog>{
    override fun onBackPressed(dialog: MessageDialog?): Boolean {
        observer.activity.isShowCertification = false
        // Returning true lets DialogX close the dialog on this back press.
        return true
    }
}
