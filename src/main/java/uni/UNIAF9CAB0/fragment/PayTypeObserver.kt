/*
 * Routes the user to one of two activities based on the pay-type result. A loading dialog shows
 * while the request runs and is dismissed on success or error. A non-empty error is shown as a
 * toast.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.wsg.base.ext.ActivityMessenger
import com.wsg.base.ext.showToast
import com.wsg.base.fragment.BaseFragment
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.activity.pullEnterNewActivity
import uni.UNIAF9CAB0.activity.pullPayPriceActivity

class PayTypeObserver<T> (private val baseFragment: BaseFragment,private val fragment: homeQzFragment) :
    Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                val data = t.data
                // Null data opens nothing, and neither activity starts if the fragment has no
                // activity.
                if (data != null) {
                    // The check compares text, not numbers: a Double 1.0 gives "1.0" and opens
                    // pullPayPriceActivity, while an Int 1 gives "1" and goes to
                    // pullEnterNewActivity.
                    if(data.toString()=="1.0"){
                        fragment.activity?.let {
                            ActivityMessenger.startActivity(it,pullPayPriceActivity::class.java)
                        }
                    }else{
                        fragment.activity?.let {
                            ActivityMessenger.startActivity(it,pullEnterNewActivity::class.java)
                        }
                    }
                }
                baseFragment.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") {
                    showToast(t.error.errorMsg)
                }
                baseFragment.dismissLoadingDialog()
            }
        }
    }
}
