/*
 * Declares one stateless shared instance that any MessageDialog button can use when its tap needs
 * no work of its own.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.view.View

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

/**
 * Shared button handler that does nothing and always returns false.
 */
internal object NotificationRefuseListener :
  OnDialogButtonClickListener<MessageDialog> {
  override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
    return false
  }
}
