/*
 * Stateless shared handler for an ignore button; it only returns false and performs no action of
 * its own.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * 忽略对话框监听器
 */
internal object IgnoreDialogListener : OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog, v: View): Boolean = false
}
