/*
 * Builds a new single-button notice on each show; the button only closes it.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import com.kongzue.dialogx.dialogs.MessageDialog

/** Tells that the entry is not open yet. */
class DevelopingDialog(context: Context) {
    fun show() {
        MessageDialog.build().setTitle("提示").setMessage("该功能正在开发中，敬请期待").setOkButton("知道了").show()
    }
}
