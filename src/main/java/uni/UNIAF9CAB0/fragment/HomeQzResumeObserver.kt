/*
 * Routes a resume-completion check to a screen. Loading shows the BaseFragment's dialog. Success
 * opens the resume details screen or the profile editor from the returned flag, using
 * homeFragment's activity. Error toasts any message, and both Success and Error dismiss the
 * dialog.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.fragment.BaseFragment
import com.wsg.base.state.VmState
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import uni.UNIAF9CAB0.activity.ResumeDalisActivity
import uni.UNIAF9CAB0.activity.old.editUserDataActivity

internal class HomeQzResumeObserver<T>(
    private val fragment: BaseFragment,
    private val homeFragment: Fragment,
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                fragment.showLoadingDialog()
            }

            is VmState.Success<*> -> {
                // The data arrives untyped, so the comparison below needs no cast.
                val isCompleted = t.data
                // Only a Double equal to 1.0 opens the details screen; null, an Int 1 or any other
                // value opens editUserDataActivity with source 1.
                if (isCompleted == 1.0) {
                    // If homeFragment has no activity, nothing starts but the dialog is still
                    // dismissed.
                    homeFragment.activity?.let { activity ->
                        activity.startActivity(
                            Intent(activity, ResumeDalisActivity::class.java).putExtras()
                        )
                    }
                } else {
                    homeFragment.activity?.let { activity ->
                        activity.startActivity(
                            Intent(activity, editUserDataActivity::class.java).putExtras("source" to 1)
                        )
                    }
                }
                fragment.dismissLoadingDialog()
            }

            is VmState.Error -> {
                // An empty message skips the toast only.
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }

            else -> {}
        }
    }
}
