/*
 * Writes each paging result into the activity's list and adapter, then ends the refresh or
 * load-more animation through stopLoad. The activity's requestModel.page, read when the result
 * arrives, decides whether the rows replace the list or are added to it.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.CollectResumeResponseModel

/**
 * Fills the collected resumes a page at a time: page 1 replaces the list, later pages append, and
 * more pages follow while the list holds fewer than the total. (The screen, which pages itself,
 * comes in as its refresh and load-more listeners too.)
 */
class ResumeLoadingObserver(
    private val activity: MyCollectListActivity,
    @Suppress("UNUSED_PARAMETER") refreshListener: OnRefreshListener,
    @Suppress("UNUSED_PARAMETER") loadMoreListener: OnLoadMoreListener,
) : Observer<VmState<CollectResumeResponseModel>> {
    override fun onChanged(value: VmState<CollectResumeResponseModel>) {
        // Loading returns before stopLoad, so the indicator keeps running until Success or Error
        // arrives.
        when (value) {
            is VmState.Loading -> return
            is VmState.Success -> {
                // A null payload falls back to a default-constructed model.
                val data = value.data ?: CollectResumeResponseModel()
                if (activity.requestModel.page == 1) activity.mList.clear()
                activity.mList.addAll(data.list)
                activity.adapter.notifyDataSetChanged()
                // With total 25, holding 20 rows leaves hasMore true; once the next page brings
                // the list to 25 it turns false.
                activity.hasMore = activity.mList.size < data.total
            }
            is VmState.Error -> if (value.error.errorMsg != "") showToast(value.error.errorMsg)
        }
        // Runs after both Success and Error, with null as its third argument.
        activity.stopLoad(activity.mList, activity.adapter, null, activity.findViewById<SmartRefreshLayout>(R.id.srl_content))
    }
}
