/*
 * Handles an un-collect request for the collect list. The wait dialog shows while the request
 * runs. On success the list reloads through a direct call to the screen's refresh listener; on
 * error a toast shows the message.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R

/** An un-collected resume: the list loads again from page 1 (through the screen's refresh). */
class CollectLoadingObserver(
    private val activity: MyCollectListActivity,
    private val refreshListener: OnRefreshListener,
) : Observer<VmState<Any?>> {
    override fun onChanged(value: VmState<Any?>) {
        when (value) {
            is VmState.Loading -> activity.showLoadingDialog()
            is VmState.Success -> {
                activity.dismissLoadingDialog()
                // Calls the listener with the layout found by srl_content, so the reload runs the
                // same code as a pull-down refresh.
                refreshListener.onRefresh(activity.findViewById<SmartRefreshLayout>(R.id.srl_content))
            }
            is VmState.Error -> {
                activity.dismissLoadingDialog()
                // On error the list is not reloaded.
                if (value.error.errorMsg != "") showToast(value.error.errorMsg)
            }
        }
    }
}
