package uni.UNIAF9CAB0.activity.gwDetail

import android.content.Intent
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.activity.old.editUserDataActivity

/**
 * 简历录入 完整简历点击事件
 *
 */
class ResumeEntryConfirmListener(private val listener: ChatButtonClickListener) : OnDialogButtonClickListener<MessageDialog> {

    override fun onClick(dialog: MessageDialog, view: View): Boolean {
        // The listener holds a ChatButtonClickListener and starts the screen from that object's
        // activity. The extra "source" is fixed at 1 for this entry point.
        listener.activity.startActivity(Intent(listener.activity, editUserDataActivity::class.java).putExtras(Pair("source", 1)))
        dialog.dismiss()
        return false
    }
}
