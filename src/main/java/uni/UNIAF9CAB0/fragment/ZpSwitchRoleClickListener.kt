/*
 * Handles a role-switch tap for woFragmentZp2. Logged-in users with registration type 3 get a
 * SwitchUserDialog, whose choice is stored in zp.currentJs and sent to zp.viewModel.switchJs.
 * Other logged-in users get a toast. Logged-out users are sent to loginActivity.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.view.View
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.SwitchUserDialog

/**
 * Implemented as a function type so an instance can be passed directly as a view click handler.
 */
internal class ZpSwitchRoleClickListener(private val zp: woFragmentZp2) : (View) -> Unit {
    override fun invoke(view: View) {
        if (app.isLogin()){
            // Only registration types "3.0" and "3" may switch roles; both spellings are accepted.
            if (app.userRegistType!="3.0" && app.userRegistType!="3"){
                showToast(zp,"当前用户不能切换其他角色")
                return
            }
            // Each tap builds a new dialog and stores it on zp.switchUserDialog in place of any
            // earlier one.
            zp.switchUserDialog = SwitchUserDialog(zp.mContext,zp.viewModel) {
                // The chosen role is stored on the fragment before the view model is asked to
                // switch to it.
                zp.currentJs = it.toString()
                zp.viewModel.switchJs(it.toString())
            }
            zp.switchUserDialog?.show()
        }else{
            // Not logged in: open the login screen
            zp.activity?.let { activity ->
                activity.startActivity(Intent(activity, loginActivity::class.java).putExtras())
            }
        }
    }
}
