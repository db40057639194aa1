/*
 * Shows a fixed one-button DialogX message for a successful exchange, with no callback.
 */
package uni.UNIAF9CAB0.view.dh

import android.content.Context
import com.kongzue.dialogx.dialogs.MessageDialog

/** Tells the user the points were exchanged for card coins. */
class dhSuccessDialog(context: Context) {
    fun show() {
        MessageDialog.show("兑换成功", "卡币已到账，可在卡币中心查看", "知道了")
    }
}
