/*
 * Dialog OK-button listener that starts openWalletActivity from the observer's pullActivity.
 */
package uni.UNIAF9CAB0.activity.old

import android.content.Intent
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.activity.openWalletActivity

/**
 * OK-button handler that opens the wallet page.
 */
class OpenWalletButtonListener(private val observer: PullActivityDefaultObserver<*>) : OnDialogButtonClickListener<MessageDialog>{
    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
        observer.pullActivity.startActivity(Intent(observer.pullActivity, openWalletActivity::class.java).putExtras())
        // Returning false lets DialogX close the dialog as usual after the button is pressed.
        return false
    }
}
