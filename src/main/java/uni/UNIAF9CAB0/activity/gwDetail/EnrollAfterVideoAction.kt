/*
 * Builds and shows the sign-up dialog as a no-argument function, skipping the label check, member
 * gate and real-name check that the accept button applies first.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import uni.UNIAF9CAB0.view.StartEnrollDialog

internal class EnrollAfterVideoAction(
  private val activity: QzGwCustomDetailActivity
) : Function0<Unit> {
  /**
   * Builds and shows the sign-up dialog the same way as the accept button's enroll path. This
   * replaces any stored dialog and submits with recruitId.
   */
  override fun invoke() {
    // Stored on the activity so that enrollObserver can close it after a successful sign-up.
    activity.startEnrollDialog = StartEnrollDialog(
            activity.mContext,
            activity.userRegisterPhone,
            0,
            { userPhone, wxName ->
              activity.showLoadingDialog()
              activity.viewModel.putInsetapplytemporaryjob(activity.recruitId, userPhone, wxName)
            }) { }
    activity.startEnrollDialog?.show()
  }
}
