/*
 * Shows a fixed one-button DialogX message for a failed points exchange, with no callback.
 */
package uni.UNIAF9CAB0.view.dh

import android.content.Context
import com.kongzue.dialogx.dialogs.MessageDialog

/** Tells the user the exchange did not go through. */
class dhErrorDialog(context: Context) {
    fun show() {
        MessageDialog.show("兑换失败", "积分不足，暂时无法兑换", "知道了")
    }
}
