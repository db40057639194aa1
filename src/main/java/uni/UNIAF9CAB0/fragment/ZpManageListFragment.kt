/*
 * Subclasses supply the type, bus channel, adapter, LiveData stream and request call. This base
 * owns one partTimeListModel as the paging cursor, shared by pull-to-refresh, load-more and bus
 * queries. Every answer comes back through listData: page 1 replaces mList, and later pages append
 * to it. The subclasses' listData getters read viewModel, so initViewModel must have set it before
 * initView observes.
 */
package uni.UNIAF9CAB0.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.anymore.statelayout.StateLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.wsg.base.ext.vmObserverDefault
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.PartTimeListDataModel
import uni.UNIAF9CAB0.model.partTimeListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * One job list of the recruiter's order management (zpLeftFragment, zpRightFragment), a page at a
 * time. The manage tab posts its query on [channel] when a status chip is tapped: the list loads
 * again from that query's page. Each first page hands the kind's count and its status chips to the
 * manage tab (RecruitManageFragment.setTopData).
 */
abstract class ZpManageListFragment<T> : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Reading it before initViewModel throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: userViewModel
    /**
     * Refresh and load-more change pageNum in place, while a bus post replaces the whole object,
     * so the posted pageNum and pageSize then govern paging.
     */
    private var model = partTimeListModel()
    /**
     * With pageSize 10, a page of 7 sets this false and load-more stops. A full page of 10 keeps
     * it true, even if it was the last; the next page then comes back empty and sets it false.
     */
    private var hasMore = true
    /**
     * The subclasses' adapters are built over this same list, so changing it and notifying the
     * adapter is how rows update.
     */
    val mList = mutableListOf<T>()

    /** 1 灵工, 2 全职 (as the manage tab counts its tabs). */
    abstract val type: Int
    abstract val channel: String
    abstract val adapter: BaseQuickAdapter<T, *>
    abstract val listData: LiveData<VmState<PartTimeListDataModel<T>>>
    abstract fun request(model: partTimeListModel)

    override fun getLayoutID() = R.layout.zp_manage_list_fragment

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        refreshLayout().setOnRefreshListener(this)
        refreshLayout().setOnLoadMoreListener(this)
        // Success and error both end in stopLoad, so the refresh and load-more indicators stop
        // either way.
        listData.observe(viewLifecycleOwner, vmObserverDefault {
            onSuccess = { page ->
                if (model.pageNum == 1) {
                    mList.clear()
                    (parentFragment as? RecruitManageFragment)?.setTopData(type, page.total.toString(), page.statusList)
                }
                mList.addAll(page.list)
                adapter.notifyDataSetChanged()
                hasMore = page.list.size >= model.pageSize
                stopLoad()
            }
            onError = { stopLoad() }
        })
        ElegantBus.getDefault(channel).observe(viewLifecycleOwner, object : ObserverWrapper<partTimeListModel>() {
            override fun onChanged(value: partTimeListModel?) {
                // A null post is ignored and the current query is kept.
                model = value ?: return
                request(model)
            }
        })
    }

    override fun initData() {
        // Without a login nothing loads until a refresh or a bus post.
        if (app.isLogin()) request(model)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to page 1 makes the answer clear the list and send the top data again.
        model.pageNum = 1
        request(model)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            model.pageNum++
            request(model)
        } else {
            // After a short page, load-more shows the no-more-data footer instead of sending a
            // request.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun refreshLayout() = requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)

    /**
     * requireView throws once the view is destroyed, so this must only run while it exists.
     */
    private fun stopLoad() = stopLoad(mList, adapter, requireView().findViewById<StateLayout>(R.id.stateLayout), refreshLayout())
}
