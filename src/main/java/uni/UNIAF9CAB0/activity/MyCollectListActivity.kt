/*
 * Shows the user's collected resumes in a paged, pull-to-refresh list, and lets them open,
 * uncollect or start a chat about each one. Every page fetch goes through
 * userViewModel.myCollectResume with the shared requestModel. Its page is reset to 1 on resume and
 * on refresh, and incremented on load more. Results arrive on myCollectResumeData, which a
 * ResumeLoadingObserver handles. The job-post list for the chat picker is fetched once in initData
 * and fetched again when it is still null at chat time.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.MyCollectListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CollectPageRequestModel
import uni.UNIAF9CAB0.model.CollectResumeResponseModel
import uni.UNIAF9CAB0.utils.IsZpVipNameMember
import uni.UNIAF9CAB0.viewModel.userViewModel

class MyCollectListActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {

    lateinit var viewModel: userViewModel

    /**
     * Backing list shared by reference with the adapter, so click handlers can index it directly
     * by adapter position.
     */
    val mList = mutableListOf<CollectResumeResponseModel.ResumeData>()
    val adapter by lazy { MyCollectListAdapter(mList) }
    /**
     * Gates onLoadMore: while it is true, each load-more gesture requests the next page.
     */
    var hasMore = true
    private var cancelPosition = 0

    var mResumeId = ""

    /**
     * A single request object is reused for every page fetch, and this class only changes its page
     * field.
     */
    val requestModel by lazy { CollectPageRequestModel() }

    override fun getLayoutID(): Int = R.layout.my_collect_list_activity

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initView() {
        setWhiteTitle("我的收藏")
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
    }

    override fun initData() {
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        viewModel.selectWorkChat()
    }

    override fun onResume() {

        // Reset before calling super.onResume, so every return to this screen reloads from the
        // first page.
        requestModel.page = 1
        requestData()
        super.onResume()
    }

    override fun initMonitor() {
        with(viewModel) {
            selectWorkChatData.observe(this@MyCollectListActivity, {
                when (it) {
                    is VmState.Loading -> {}
                    is VmState.Success -> {
                        it.data?.let { data ->
                            mSelectWorkList = data
                            selectWorkAdapter.setList(mSelectWorkList)
                        }
                    }
                    is VmState.Error -> {
                        // Empty error messages are skipped instead of being shown as a blank
                        // toast.
                        if (it.error.errorMsg != "") {
                            showToast(it.error.errorMsg)
                        }
                    }
                }
            })
            myCollectResumeData.observe(this@MyCollectListActivity, ResumeLoadingObserver(this@MyCollectListActivity, this@MyCollectListActivity, this@MyCollectListActivity))
        }
    }

    override fun initListener() {
        adapter.addChildClickViewIds(R.id.tv_chat, R.id.ll_favorite)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val data = mList[i]
            when (view.id) {
                R.id.ll_favorite -> {
                    cancelPosition = i
                    // resumeId must be non-null here, or the !! throws.
                    mResumeId = data.resumeId!!
                    // Remove the resume from the collection
                    viewModel.collectResume(data.resumeId!!, "2")
                }
                R.id.tv_chat -> {
                    IsZpVipNameMember.isUserRealName(this) {
                        // A null list means the posts have not loaded yet. With three posts the
                        // picker opens. With an empty list a toast is shown. With null,
                        // selectWorkChat runs again so a later tap can succeed.
                        if (mSelectWorkList?.isNotEmpty() == true) {
                            selectWorkDialogs(selectWorkAdapter) {
                                // it is the picked index into mSelectWorkList, used to pass that
                                // post's recruitId.
                                startActivity(
                                    Intent(this, ChatDetailActivity::class.java).putExtras(
                                        "jobSeekersId" to data.userId,
                                        "recruitId" to mSelectWorkList?.get(it)?.recruitId
                                    )
                                )
                            }
                        } else if (mSelectWorkList?.size == 0) {
                            showToast("请先发布岗位！")
                        } else {
                            viewModel.selectWorkChat()
                        }
                    }
                }
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            val data = mList[position]
            startActivity(
                Intent(this, myResumeDetailsActivity::class.java).putExtras(
                    "id" to data.userId,
                    "resumeId" to data.resumeId
                )
            )
        }
        // The result of uncollecting is observed here rather than in initMonitor.
        viewModel.collectResumeData.observe(this, CollectLoadingObserver(this, this))
    }

    private fun requestData() {
        viewModel.myCollectResume(requestModel)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestModel.page = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            // For example, page 1 becomes 2 before the request is sent.
            requestModel.page++
            requestData()
        } else {
            // Ends the load-more gesture with the no-more-data state instead of sending a request.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
