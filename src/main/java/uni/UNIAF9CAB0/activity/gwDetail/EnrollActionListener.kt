/*
 * Handles a tap on the job detail's accept button by reading the button's current label and
 * running the matching flow: taking an order, submitting a resume or signing up. Each flow first
 * passes a member gate built from the activity's isVipOpen, vip and spIsOk. Gated users get a
 * prompt to buy membership or watch an ad, and qzType records which flow was stopped. Past the
 * gate, ordering goes through the notification prompt to checkNotification, resumes go to
 * insetCastresume, and sign-up goes through the real-name check to a StartEnrollDialog stored on
 * the activity.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.wsg.base.ext.putExtras

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.view.StartEnrollDialog

/** The accept button's handler, which the listeners of its dialogs take as their owner. */
internal class EnrollActionListener(
  private val activity: QzGwCustomDetailActivity
) : Function1<View, Unit> {
  /**
   * Returns the same activity passed to the constructor on every read.
   */
  val host get() = activity

  /**
   * As a (View) -> Unit, an instance can be set anywhere a click lambda is accepted; the tapped
   * view itself is not read.
   */
  override fun invoke(it: View) {
    // Logged-out users are only sent to the login screen. The button label is not read and no
    // dialog opens.
    if (! app.isLogin()) {
      // The empty spread passes no extras to putExtras.
      activity.startActivity(Intent(activity, loginActivity::class.java).putExtras(*arrayOf()))
    } else {
      // The action depends on the label currently shown on the accept button
      val label = activity.findViewById<TextView>(R.id.tv_accept).text.toString()
      // Labels are matched by exact text. Any other label falls through with no action, so
      // renaming a label silently disables its flow.
      when (label) {
        "我要接单" -> if (activity.isVipOpen) {
          // The member gate applies only while isVipOpen is set. Users with vip == 1 or with
          // spIsOk set skip straight to the action.
          if (activity.vip != 1 && ! activity.spIsOk) {
            // qzType is set before the prompt to record which flow was gated: 1 for taking an
            // order, 3 for a resume, 2 for sign-up.
            activity.qzType = 1
            // The member prompt: its OK button opens openUserPriceActivity, and its cancel button
            // plays an ad instead.
            MessageDialog.build()
              .setTitle("查看视频")
              .setMessage("当前功能是会员功能，请开通会员或者查看完整广告视频才能使用！！")
              .setOkButton("开通会员", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                  activity.startActivity(Intent(activity, openUserPriceActivity::class.java).putExtras(*arrayOf()))
                  dialog!!.dismiss()
                  // Returning false, here and in every listener below, leaves the library's
                  // default handling of the button tap in place.
                  return false
                }
              })
              .setCancelButton("查看视频", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                  dialog!!.dismiss()
                  // The dialog is dismissed before the ad is requested. All three gated flows use
                  // the same mCodeId3.
                  activity.loadDialogAd2(activity.mCodeId3)
                  return false
                }
              })
              .show()
          } else {
            // Every path goes through the notification prompt; either answer goes on to the
            // notification check, which takes the order.
            MessageDialog.build()
              .setTitle("通知权限")
              .setMessage("经过您的允许后，我们将通过你接单成功后实时的消息通知，拒绝后将无法接收到接单成功的信息，为了消息的准确实时性，请您开启通知权限！！")
              .setOkButton("同意", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                  // The settings page opens only when notifications are off.
                  if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    activity.mPermissionHelper.jumpPermissionPage()
                  }
                  // Called in the same tap right after jumpPermissionPage returns, not when the
                  // user comes back from settings.
                  activity.checkNotification()
                  return false
                }
              })
              .setCancelButton("拒绝", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                  // Refusing skips the settings page but still reaches the same checkNotification
                  // call.
                  activity.checkNotification()
                  return false
                }
              }).show()
          }
        } else {
          // With isVipOpen off there is no member gate. This prompt repeats the one above, so a
          // change to either must be copied to the other.
          MessageDialog.build()
            .setTitle("通知权限")
            .setMessage("经过您的允许后，我们将通过你接单成功后实时的消息通知，拒绝后将无法接收到接单成功的信息，为了消息的准确实时性，请您开启通知权限！！")
            .setOkButton("同意", object : OnDialogButtonClickListener<MessageDialog> {
              override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                  activity.mPermissionHelper.jumpPermissionPage()
                }
                activity.checkNotification()
                return false
              }
            })
            .setCancelButton("拒绝", object : OnDialogButtonClickListener<MessageDialog> {
              override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                activity.checkNotification()
                return false
              }
            }).show()
        }
        "投递简历" -> if (activity.isVipOpen) {
          // Same gate as the order flow: only users whose vip is not 1 and whose spIsOk is false
          // are stopped.
          if (activity.vip != 1 && ! activity.spIsOk) {
            activity.qzType = 3
            // Identical to the order flow's member prompt; only qzType differs.
            MessageDialog.build()
              .setTitle("查看视频")
              .setMessage("当前功能是会员功能，请开通会员或者查看完整广告视频才能使用！！")
              .setOkButton("开通会员", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                  activity.startActivity(Intent(activity, openUserPriceActivity::class.java).putExtras(*arrayOf()))
                  dialog!!.dismiss()
                  return false
                }
              })
              .setCancelButton("查看视频", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                  dialog!!.dismiss()
                  activity.loadDialogAd2(activity.mCodeId3)
                  return false
                }
              })
              .show()
          } else {
            // Once past the gate, the resume is submitted directly for recruitId with no
            // confirmation dialog.
            activity.viewModel.insetCastresume(activity.recruitId)
          }
        } else {
          // Without the member gate, the resume goes straight to insetCastresume here as well.
          activity.viewModel.insetCastresume(activity.recruitId)
        }
        "我要报名" -> if (activity.isVipOpen) {
          // Sign-up is the only flow that also passes the real-name check before acting.
          if (activity.vip != 1 && ! activity.spIsOk) {
            activity.qzType = 2
            MessageDialog.build().setTitle("查看视频").setMessage("当前功能是会员功能，请开通会员或者查看完整广告视频才能使用！！")
              .setOkButton("开通会员", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                  activity.startActivity(Intent(activity, openUserPriceActivity::class.java).putExtras(*arrayOf()))
                  dialog!!.dismiss()
                  return false
                }
              })
              .setCancelButton("查看视频", object : OnDialogButtonClickListener<MessageDialog> {
                override fun onClick(dialog: MessageDialog?, view: View?): Boolean {
                  dialog!!.dismiss()
                  activity.loadDialogAd2(activity.mCodeId3)
                  return false
                }
              })
            .show()
          } else {
            // The enroll dialog is built only inside the callback of the real-name check, which
            // gets "7" and recruitId.
            IsCardQzVipNameMember.isUserRealName(activity, "7", activity.recruitId) {
              // This replaces any enroll dialog previously stored on the activity.
              activity.startEnrollDialog = StartEnrollDialog(
              activity.mContext,
              activity.userRegisterPhone,
              0,
              { userPhone, wxName ->
                activity.showLoadingDialog()
                // The loading dialog is shown before the request is sent with the phone and name
                // from the dialog.
                activity.viewModel.putInsetapplytemporaryjob(activity.recruitId, userPhone, wxName)
              }) { }
              // Shows the dialog just stored; the safe call reads the field back after the
              // assignment above.
              activity.startEnrollDialog?.show()
            }
          }
        } else {
          // The real-name check runs here too, with the same "7" and recruitId.
          IsCardQzVipNameMember.isUserRealName(activity, "7", activity.recruitId) {
            // Same enroll dialog as the gated path above; its trailing empty lambda gives the
            // dialog's last callback nothing to do.
            activity.startEnrollDialog = StartEnrollDialog(
            activity.mContext,
            activity.userRegisterPhone,
            0,
            { userPhone, wxName ->
              activity.showLoadingDialog()
              // The loading dialog shown first is dismissed by enrollObserver when the sign-up
              // answer arrives, on success or error.
              activity.viewModel.putInsetapplytemporaryjob(activity.recruitId, userPhone, wxName)
            }) { }
            activity.startEnrollDialog?.show()
          }
        }
      }
    }
  }
}
