/*
 * Wraps one message dialog whose two buttons both call back and then close, because each listener
 * returns false. Closing it any other way reports nothing.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import com.kongzue.dialogx.dialogs.MessageDialog

/** Says why the camera is needed before it is asked for; hands on whether the user agreed. */
class CameraPermissionDialog(private val context: Context, private val onChoice: (Boolean) -> Unit) {
    fun show() {
        MessageDialog.build().setTitle("相机权限").setMessage("扫一扫需要使用相机，是否开启相机权限？")
            .setOkButton("去开启") { _, _ -> onChoice(true); false }
            .setCancelButton("取消") { _, _ -> onChoice(false); false }
            .show()
    }
}
