/*
 * Handles the full-screen video's interaction callbacks for the detail activity held by the given
 * LoadDialogAd2Listener; only completion and skipping change anything. Completion sets spIsOk to
 * true and then runs one follow-up chosen by the activity's qzType: a notification-permission
 * dialog, a real-name check, a viewModel.insetCastresume call, a phone call, or opening the
 * profile editor or a chat. Skipping sets spIsOk to false, and show, bar click and close do
 * nothing. qzType must be set on the activity before the video ends, because a value outside 1 to
 * 5 runs no follow-up.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.content.Intent
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.kongzue.dialogx.dialogs.MessageDialog
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.activity.old.editUserDataActivity
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember

/**
 * 激励视频的回调
 */
class FullScreenVideoListener(private val listener: LoadDialogAd2Listener):TTFullScreenVideoAd.FullScreenVideoAdInteractionListener{

    override fun onAdShow() {}

    override fun onAdVideoBarClick() {}

    override fun onAdClose() {}

    override fun onVideoComplete() {
        // spIsOk is set before the branch, so it becomes true even when qzType matches no case.
        listener.activity.spIsOk = true
        when (listener.activity.qzType) {
            1 -> {
                MessageDialog.build()
                    .setTitle("通知权限")
                    .setMessage("经过您的允许后，我们将通过你接单成功后实时的消息通知，拒绝后将无法接收到接单成功的信息，为了消息的准确实时性，请您开启通知权限！！")
                    .setOkButton("同意") { _, _ ->
                        listener.activity.checkNotification()
                        // Under DialogX's button contract, returning false lets the dialog close
                        // after checkNotification has run.
                        false
                    }
                    .setCancelButton("拒绝", NotificationRefuseListener)
                    .show()
            }

            2 -> {
                // The real-name check gets the code "7" and the current recruitId, with an
                // EnrollAfterVideoAction built on the activity as its callback.
                IsCardQzVipNameMember.isUserRealName(
                    listener.activity,
                    "7",
                    listener.activity.recruitId,
                    EnrollAfterVideoAction(listener.activity)
                )
            }

            3 -> {
                listener.activity.viewModel.insetCastresume(listener.activity.recruitId)
            }

            4 -> {
                // aliAxg runs only through the callback passed to placeCall, using the same
                // userPhone.
                listener.activity.placeCall(listener.activity.userPhone){
                    listener.activity.viewModel.aliAxg(listener.activity.userPhone)
                }
            }
            5 -> {
                // Any resumeIsOpen other than 1 opens editUserDataActivity with source 1; only 1
                // goes on to the real-name check with code "3".
                if (listener.activity.resumeIsOpen!=1) {
                    listener.activity.startActivity(
                        Intent(listener.activity, editUserDataActivity::class.java).putExtras("source" to 1)
                    )
                } else {
                    // The chat screen opens only from inside this callback, carrying jobSeekersId,
                    // recruitId and seekerId as read from the activity when the callback runs.
                    IsCardQzVipNameMember.isUserRealName(listener.activity, "3",listener.activity.recruitId){
                        listener.activity.startActivity(
                            Intent(listener.activity, ChatDetailActivity::class.java).putExtras(
                                "jobSeekersId" to listener.activity.jobSeekersId,
                                "recruitId" to listener.activity.recruitId,
                                "seekerId" to listener.activity.seekerId
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onSkippedVideo() {
        // A skipped video resets spIsOk, so it ends false even if an earlier completion set it to
        // true.
        listener.activity.spIsOk = false
    }
}
