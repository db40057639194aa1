/*
 * Opens a take-order dialog from the current-order result, passing the fragment's recruitId and
 * viewModel so the dialog can act on that recruit. A loading dialog shows while the request runs
 * and is dismissed on success or error.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.Observer
import com.wsg.base.ext.showToast
import com.wsg.base.fragment.BaseFragment
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.model.nowOrderModel
import uni.UNIAF9CAB0.view.OnLineTakeDialog
import uni.UNIAF9CAB0.view.fyDialog

class OrderListObserver<T>(
    private val baseFragment: BaseFragment,
    private val fragment: homeQzFragment
)  : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                baseFragment.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // The nullable cast lets null data pass; null data or a detached fragment with no
                // context opens no dialog, but the loading dialog is still dismissed.
                val data = t.data as nowOrderModel?
                fragment.context?.let {context->
                    data?.let {nowOrderModel ->
                        if(nowOrderModel.isFirst==1){
                            OnLineTakeDialog(context,(fragment.recruitId),nowOrderModel,fragment.viewModel).show()
                        }else{
                            fyDialog(context,(fragment.recruitId),nowOrderModel,fragment.viewModel).show()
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
