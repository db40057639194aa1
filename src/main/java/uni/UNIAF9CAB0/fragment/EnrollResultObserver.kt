/*
 * Turns the enroll request's VmState into UI on the home fragment. A true result swaps the
 * start-enroll dialog for a success dialog, then reloads the page and notifies the message bus. A
 * false result offers membership payment. Errors are matched against two exact server texts to
 * choose a dialog. Loading does nothing here, yet both other branches dismiss the activity's
 * loading dialog.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import cody.bus.ElegantBus
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.EnrollSuccessDialog
import uni.UNIAF9CAB0.view.goRealNameDialog
import uni.UNIAF9CAB0.view.hyDialog

/**
 * Handles the enroll result. True means enrolled, false prompts for membership, and some error
 * messages open the real-name or membership dialog.
 */
class EnrollResultObserver<T>(
    private val fragment: homeQzFragment,
)  : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {

            }
            is VmState.Success<*> -> {
                // Only a Boolean payload is acted on; any other Success payload leaves the screen
                // unchanged apart from the dismissed loading dialog.
                val data = t.data
                (fragment.context as myBaseActivity).dismissLoadingDialog()
                when (data) {
                    is Boolean -> {
                        //报名成功
                        if (data) {
                            fragment.showToast("成功")
                            // The success dialog opens only if the start-enroll dialog exists and
                            // is still showing; otherwise the toast, page reload and bus post
                            // still happen.
                            fragment.startEnrollDialog?.let {
                                if (it.isShowing) {
                                    it.dismissDialog()
                                    // The success dialog is kept on the fragment, and its success
                                    // callback sends the user to goResume.
                                    fragment.enrollSuccessDialog = EnrollSuccessDialog(fragment.mContext, successCallBack = {
                                        fragment.goResume()
                                    }){
                                    }
                                    fragment.enrollSuccessDialog?.show()

                                }
                            }
                            fragment.oneFrontPage()
                            // Posting on the "updateMessage" channel lets subscribers elsewhere
                            // refresh after a successful enroll.
                            ElegantBus.getDefault("updateMessage").post("更新信息")
                        }
                        else {
                            hyDialog(fragment.mContext){
                                fragment.goPayType()
                            }.show()
                        }
                    }
                }
            }
            is VmState.Error -> {
                val errorMessage = t.error.errorMsg
                (fragment.context as myBaseActivity).dismissLoadingDialog()
                // This is an exact string match, so any change in the server's wording falls
                // through to the plain toast.
                if(errorMessage=="请先实名认证，或等待审核通过！"){
                    goRealNameDialog(fragment.requireContext(),{
                        fragment.gotoRealName()
                    }).showDialog()

                }else if(errorMessage=="您不是会员不能接单,请先开通会员"){
                    hyDialog(fragment.mContext){
                        fragment.goPayType()
                    }.show()
                }else{
                    fragment.showToast(errorMessage.toString())
                }
            }
        }
    }
}
