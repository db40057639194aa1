/*
 * Shows a StartEnrollDialog prefilled with the user's registered phone. On confirm, it shows the
 * host activity's loading dialog and submits the entered phone and wxName for the fragment's
 * recruitId through the view model.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.homeUserModelPage
import uni.UNIAF9CAB0.view.StartEnrollDialog

class EnrollDialogAction(private val outer: HomeQzInitListenerLambda, private val userModel: homeUserModelPage) : () -> Unit {
    override fun invoke() {
        outer.fragment.startEnrollDialog = StartEnrollDialog(outer.fragment.mContext, userModel.userRegisterPhone, 0, { userPhone: String, wxName: String ->
            (outer.fragment.context as myBaseActivity).showLoadingDialog()
            outer.fragment.viewModel?.putInsetapplytemporaryjob(outer.fragment.recruitId, userPhone, wxName)
        }, {})
        outer.fragment.startEnrollDialog?.show()
    }
}
