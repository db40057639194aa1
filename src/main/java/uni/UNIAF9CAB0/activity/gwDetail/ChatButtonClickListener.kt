/*
 * Decides what a tap on the chat button does, based on the host detail activity's state read at
 * tap time. Users who are not logged in go to login. When isVipOpen is set, users who are neither
 * vip == 1 nor spIsOk get a dialog offering membership or an ad video. Users who pass with
 * resumeIsOpen == 1 go through a real-name check whose callback opens the chat with three ids;
 * anyone else is prompted to complete the resume.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.content.Intent
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.activity.old.editUserDataActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember

/**
 * 点击 chatBtn 的处理：未登录跳转登录；开启会员时需会员或已看完广告；
 * 简历未公开时提示完善简历；否则实名校验通过后进入聊天页。
 */
/** The chat button's handler, the owner of its resume-entry dialog. */
class ChatButtonClickListener(
    private val host: QzGwCustomDetailActivity
) : (View) -> Unit {
    /**
     * Public alias of the private host, readable by objects given this listener, such as
     * ResumeEntryConfirmListener.
     */
    val activity get() = host

    override fun invoke(it: View) {
        // Checked first, and the return stops every later gate, so a logged-out user never sees a
        // membership or resume dialog.
        if (!app.isLogin()) {
            host.startActivity(Intent(host, loginActivity::class.java))
            return
        }
        if (host.isVipOpen) {
            // Only a vip value of exactly 1 counts as a member; any other value falls back to
            // spIsOk.
            if (host.vip == 1 || host.spIsOk) {
                if (host.resumeIsOpen == 1) {
                    // ChatDetailActivity starts only from this callback, so no chat opens unless
                    // isUserRealName invokes it.
                    IsCardQzVipNameMember.isUserRealName(
                        host, "3",
                        host.recruitId
                    ) {
                        host.startActivity(
                            Intent(host, ChatDetailActivity::class.java).putExtras(
                                "jobSeekersId" to host.jobSeekersId,
                                "recruitId" to host.recruitId,
                                "seekerId" to host.seekerId
                            )
                        )
                    }
                    return
                } else {
                    MessageDialog.build().setTitle("完善简历").setMessage("请完善简历后聊天")
                        .setOkButton("确认", ResumeEntryConfirmListener(this))
                        .setCancelButton("取消", ResumeEntryCancelListener)
                            .show()
                }
            } else {
                // Set on the host before the dialog appears, so it is already 5 whichever button
                // is pressed.
                host.qzType = 5
                val dialog = MessageDialog.build().setTitle("查看视频")
                    .setMessage("当前功能是会员功能，请开通会员或者查看完整广告视频才能使用！！")
                    .setOkButton(
                        "开通会员",
                        OnDialogButtonClickListener<MessageDialog> { dialog: MessageDialog?, v: View? ->
                            host.startActivity(Intent(host, openUserPriceActivity::class.java))
                            // Dismissed explicitly right after the membership page is launched.
                            dialog!!.dismiss()
                            false
                        }
                    )
                    .setCancelButton(
                        "查看视频",
                        OnDialogButtonClickListener<MessageDialog> { dialog: MessageDialog?, _: View? ->
                            dialog!!.dismiss()
                            // The dialog is closed before the ad request, so the ad is not shown
                            // over this prompt.
                            host.loadDialogAd2(host.mCodeId3)
                            false
                        })
                dialog.show()
            }
        } else if (host.resumeIsOpen == 1) {
            // With the member gate off, membership is skipped, but the resume and real-name checks
            // still apply.
            IsCardQzVipNameMember.isUserRealName(
                host, "3",
                host.recruitId
            ) {
                host.startActivity(
                    Intent(host, ChatDetailActivity::class.java).putExtras(
                        "jobSeekersId" to host.jobSeekersId,
                        "recruitId" to host.recruitId,
                        "seekerId" to host.seekerId
                    )
                )
            }
        } else {
            // Same prompt as the member path, but OK opens editUserDataActivity with source 1.
            MessageDialog.build().setTitle("完善简历").setMessage("请完善简历后聊天")
                .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { dialog: MessageDialog?, v: View? ->
                    host.startActivity(
                        Intent(
                            host,
                            editUserDataActivity::class.java
                        ).putExtras("source" to 1)
                    )
                    // Both buttons close the dialog themselves before returning false.
                    dialog!!.dismiss()
                    false
                }).setCancelButton("取消", OnDialogButtonClickListener<MessageDialog> { dialog: MessageDialog?, v: View? ->
                    dialog!!.dismiss()
                    false
                })
                .show()
        }
    }
}
