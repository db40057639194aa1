package uni.UNIAF9CAB0.view

import android.content.Context
import com.kongzue.dialogx.dialogs.MessageDialog

/** Asks the job seeker to complete the resume; "去完善" runs [onGo]. */
class goResumeDialog(context: Context, private val onGo: () -> Unit) {
    private var dialog: MessageDialog? = null

    /** The resume's data and whether the job seeker is a member; the prompt reads the same for all. */
    fun setData(data: Any?, isOpenQzMember: String): goResumeDialog? = this

    fun show() {
        dialog = MessageDialog.build().setTitle("完善简历").setMessage("完善简历后，招聘者才能更好地了解你")
            .setOkButton("去完善") { _, _ ->
                onGo()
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
