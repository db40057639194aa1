/*
 * Prompts for a completed resume and routes the confirm tap by the data last passed to setData.
 * With nothing set, the caller is asked to fetch it. Otherwise one of two screens opens.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import android.content.Intent
import com.kongzue.dialogx.dialogs.MessageDialog
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.activity.ResumeDalisActivity
import uni.UNIAF9CAB0.activity.old.editUserDataActivity

/**
 * Asks the job seeker to complete the resume. Without data "去完善" runs [onGo], which asks for
 * the resume; with the resume's data it opens the resume screen (as HomeQzResumeObserver does).
 */
class goResumeDialog(private val context: Context, private val onGo: () -> Unit) {
    private var dialog: MessageDialog? = null
    private var data: Any? = null

    /** The resume's data and whether the job seeker is a member; the prompt reads the same for all. */
    fun setData(data: Any?, isOpenQzMember: String): goResumeDialog? = apply { this.data = data }

    fun show() {
        dialog = MessageDialog.build().setTitle("完善简历").setMessage("完善简历后，招聘者才能更好地了解你")
            .setOkButton("去完善") { _, _ ->
                when (data) {
                    null -> onGo()
                    // This branch matches only a value equal to the Double 1.0. An Int 1 or the
                    // string "1" goes to the else branch, which opens the profile editor with
                    // source 1.
                    1.0 -> context.startActivity(Intent(context, ResumeDalisActivity::class.java).putExtras())
                    else -> context.startActivity(Intent(context, editUserDataActivity::class.java).putExtras("source" to 1))
                }
                // Returning false lets DialogX close the prompt after the tap is routed.
                false
            }
            .setCancelButton("取消")
            .show()
    }

    fun showDialog() = show()

    fun dismiss() {
        dialog?.dismiss()
    }
}
