/*
 * Drives the job seeker's home from the resume-types request. While the request runs, a loading
 * dialog shows. On success, homeFragment's dialog opens when fullTimeType, pluralismType and
 * temporaryType are all zero, and the team query follows. On error, the message is toasted. Both
 * outcomes close the loading dialog on [fragment], which need not be the same fragment as
 * [homeFragment].
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.wsg.base.ext.showToast
import com.wsg.base.fragment.BaseFragment
import com.wsg.base.state.VmState

internal class HomeQzResumeTypesObserver<T>(
    private val fragment: BaseFragment,
    private val homeFragment: homeQzFragment,
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> fragment.showLoadingDialog()
            is VmState.Success<*> -> {
                val data = t.data
                // This flag is set on every success, even when data is not a map.
                SPUtils.getInstance().put("is_qz_home_launch", true)
                if (data is LinkedTreeMap<*, *>) {
                    // Gson maps numbers to Double, so zero prints as "0.0". A missing key prints
                    // "null", which suppresses the dialog.
                    if (data["fullTimeType"].toString() == "0.0" && data["pluralismType"].toString() == "0.0" && data["temporaryType"].toString() == "0.0") {
                        homeFragment.dialog?.showDialog()
                    }
                }
                // This query runs whether or not the dialog was shown.
                homeFragment.viewModel.activityQueryTeamIsOpen()
                fragment.dismissLoadingDialog()
            }

            is VmState.Error -> {
                // An empty message shows no toast, but the loading dialog still closes.
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                fragment.dismissLoadingDialog()
            }

            else -> {}
        }
    }
}
