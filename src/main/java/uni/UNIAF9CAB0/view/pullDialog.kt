package uni.UNIAF9CAB0.view

import android.content.Context
import com.kongzue.dialogx.dialogs.MessageDialog
import uni.UNIAF9CAB0.model.EnrollRefreshModel

/** Invites friends to the job the user signed up for: "分享" hands the invitation's text to [onContent]. */
class pullDialog(context: Context, private val model: EnrollRefreshModel, private val onContent: (String) -> Unit) {
    fun show() {
        val content = "我报名了${model.companyName}的「${model.name}」，一起来吧"
        MessageDialog.build().setTitle("邀请好友").setMessage(content)
            .setOkButton("分享") { _, _ ->
                onContent(content)
                false
            }
            .setCancelButton("取消")
            .show()
    }
}
