/*
 * Handles a click that switches the user's role. Logged-in users whose registration type is "3" or
 * "3.0" get a SwitchUserDialog, other logged-in users get a toast, and logged-out users are sent
 * to loginActivity.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.view.View
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.SwitchUserDialog

internal class SwitchRoleClickListener(private val fragment: woFragmentQz) :
    (View) -> Unit {
    override fun invoke(view: View) {
        if (app.isLogin()) {
            // Both string forms of the registration type are accepted.
            if (app.userRegistType == "3.0" || app.userRegistType == "3") {
                // The dialog is stored on the fragment before it is shown. Its callback converts
                // the chosen value with toString(), sets currentJs first and then passes the value
                // to switchJs.
                fragment.switchUserDialog = SwitchUserDialog(fragment.mContext,fragment.viewModel){
                    it->
                    fragment.currentJs = it.toString()
                    fragment.viewModel.switchJs(it.toString())
                }

                fragment.switchUserDialog?.show()
            }
            else{
                fragment.showToast("当前用户不能切换其他角色")
            }
        }
        else {
            // If the fragment has no activity, for example after it is detached, the click does
            // nothing.
            fragment.activity?.let { activity ->
                activity.startActivity(Intent(activity, loginActivity::class.java).putExtras())
            }

        }
    }

}
