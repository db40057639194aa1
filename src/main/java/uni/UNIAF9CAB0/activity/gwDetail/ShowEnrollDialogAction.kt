/*
 * Builds a StartEnrollDialog prefilled with the host's registered phone and shows it; submitting
 * shows a loading dialog and sends recruitId, phone and name to putInsetapplytemporaryjob.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import uni.UNIAF9CAB0.view.StartEnrollDialog

internal class ShowEnrollDialogAction(private val owner: EnrollActionListener) : () -> Unit {
    override fun invoke() {
        // Stored on the host so the dialog stays reachable after this action returns; each call
        // replaces the previous one.
        owner.host.startEnrollDialog = StartEnrollDialog(
            owner.host.mContext, owner.host.userRegisterPhone, 0,
            { userPhone, wxName ->
                owner.host.showLoadingDialog()
                owner.host.viewModel.putInsetapplytemporaryjob(
                    owner.host.recruitId,
                    userPhone,
                    wxName
                )
            },
            {}
        )
        // The safe call reads the host field just assigned.
        owner.host.startEnrollDialog?.show()
    }
}
