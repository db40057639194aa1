package uni.UNIAF9CAB0.activity.old

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBackPressedListener

/**
 * Back press on the prompt clears the flag, so the next successful load can show it again.
 */
class PullActivityInitMonitorObserver2Lambda2(private val observer: PullActivityInitMonitorObserver2<*>) : OnBackPressedListener<MessageDialog>{
    override fun onBackPressed(dialog: MessageDialog?): Boolean {
        observer.activity.isShowCertification = false
        return true
    }
}
