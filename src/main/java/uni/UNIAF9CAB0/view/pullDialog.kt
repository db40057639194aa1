/*
 * Serves two invitation prompts. When built with a model, show offers that job's share text to
 * onContent. When built through the secondary constructor, the model is null and show takes the
 * WeChat invite path, using url, cancelable, proportion and the callbacks. Only that path reports
 * dismissal.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.wsg.base.ext.showToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.EnrollRefreshModel
import uni.UNIAF9CAB0.util.AppShared

/** Invites friends to the job the user signed up for: "分享" hands the invitation's text to [onContent]. */
class pullDialog(private val context: Context, private val model: EnrollRefreshModel?, private val onContent: (String) -> Unit) {
    private var url = ""
    private var cancelable = true
    private var proportion = ""
    private var onShared: () -> Unit = {}
    private var onDismiss: () -> Unit = {}

    /**
     * Invites friends to the app: "分享到微信" shares the invite link [url] to a WeChat chat, then
     * [onShared] runs; a share WeChat reports done sets AppShared.isWxShare and closes the dialog.
     * [proportion] is the inviter's share of the friends' rewards.
     */
    constructor(context: Context, url: String, cancelable: Boolean, proportion: String, onShared: () -> Unit) : this(context, null, {}) {
        this.url = url
        this.cancelable = cancelable
        this.proportion = proportion
        this.onShared = onShared
    }

    fun show() {
        if (model == null) return showInvite()
        // Example: companyName A and name B give 我报名了A的「B」，一起来吧, which is shown and then passed on
        // unchanged.
        val content = "我报名了${model.companyName}的「${model.name}」，一起来吧"
        MessageDialog.build().setTitle("邀请好友").setMessage(content)
            .setOkButton("分享") { _, _ ->
                onContent(content)
                false
            }
            .setCancelButton("取消")
            .show()
    }

    private fun showInvite() {
        val content = "邀请好友注册接单，可获得好友收益${proportion}的奖励"
        MessageDialog.build().setTitle("邀请好友").setMessage(content).setCancelable(cancelable)
            .setOkButton("分享到微信") { dialog, _ ->
                WeChatShareUtil.setOnWXShareListener { success ->
                    AppShared.putShared(AppShared.isWxShare, success)
                    if (!success) showToast("分享失败")
                    dialog.dismiss()
                }
                WeChatShareUtil.shareLinkToWeChat(WeChatShareUtil.Link(context, "邀请好友", url, R.mipmap.icon, content))
                onShared()
                // Returning true keeps the dialog open for that listener to close. onShared runs
                // as soon as the share is requested, before any result arrives.
                true
            }
            .setCancelButton("取消")
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog>() {
                // Calls the outer onDismiss field, read at dismissal time, so a listener set after
                // show still runs.
                override fun onDismiss(dialog: MessageDialog) = onDismiss()
            })
            .show()
    }

    /** Runs [listener] each time the invitation closes. */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }
}
