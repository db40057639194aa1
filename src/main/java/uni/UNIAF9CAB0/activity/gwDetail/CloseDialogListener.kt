/*
 * Stateless shared handler that only returns false and leaves the dialog's response to its default
 * button handling.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * 对话框按钮监听器（无操作）
 */
internal object CloseDialogListener : OnDialogButtonClickListener<MessageDialog> {
    /**
     * No side effect; safe to reuse.
     */
    override fun onClick(dialog: MessageDialog, v: View): Boolean = false
}
