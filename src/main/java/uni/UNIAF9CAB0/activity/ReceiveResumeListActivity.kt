/*
 * Shows, page by page, the resumes received for one recruitment, with pull-to-refresh and
 * load-more. requestModel holds the paging state that everything shares. onRefresh sets pageNum to
 * 1 and onLoadMore raises it. The receiveResumeData observer replaces the list on page 1 and
 * appends on later pages, and an error lowers pageNum again. hasMore, set from the size of each
 * page, decides whether load-more sends a request. Tapping a row opens the resume details; tapping
 * its review area opens a chat, after the real-name check.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState

import kotlinx.android.synthetic.main.receive_resume_list_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.ReceiveResumeListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ReceiveResumeRequestModel
import uni.UNIAF9CAB0.model.ReceiveResumeResponseModel
import uni.UNIAF9CAB0.utils.IsZpVipNameMember
import uni.UNIAF9CAB0.viewModel.userViewModel

class ReceiveResumeListActivity : myBaseActivity(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var viewModel: userViewModel
    /**
     * Backing list for the adapter; both click handlers index it with the adapter position, so it
     * must stay in step with the rows shown.
     */
    val mList: MutableList<ReceiveResumeResponseModel.ResumeData> = mutableListOf()
    private val adapter: ReceiveResumeListAdapter by lazy { ReceiveResumeListAdapter(mList) }
    /**
     * Starts true; after each successful reply it tells whether that page came back full.
     */
    private var hasMore = true
    private val requestModel: ReceiveResumeRequestModel by lazy { ReceiveResumeRequestModel() }
    private var recruitId = ""

    override fun getLayoutID() = R.layout.receive_resume_list_activity

    override fun getBundleExtras(extras: Bundle?) {//接收上页面传值过来的参数
        // A missing extra leaves recruitId empty, and the request is still sent with it.
        recruitId = extras?.getString("recruitId") ?: ""
    }

    override fun initView() {
        setWhiteTitle("收到简历")
        srl_content.setOnRefreshListener(this)
        srl_content.setOnLoadMoreListener(this)
    }

    override fun initData() {
        // recruitId is copied in before the first call, so getBundleExtras must already have run;
        // every later page reuses this same model.
        requestModel.recruitId = recruitId
        rv_list.adapter = adapter
        requestData()
    }

    override fun initMonitor() {
        viewModel.receiveResumeData.observe(this, Observer
        {
            when (it) {
                is VmState.Loading -> {
                    // Loading and any other state return early, so stopLoad runs only after
                    // Success or Error.
                    return@Observer
                }
                is VmState.Success -> {
                    it.data?.also { data ->
                        if (requestModel.pageNum != 1) {
                            mList.addAll(data.list)
                            adapter.setList(mList)
                        } else {
                            mList.clear()
                            mList.addAll(data.list)
                            adapter.setList(mList)
                        }
                        // With pageSize 10, a page of 10 rows keeps hasMore true, while a page of
                        // 7 sets it false, and the next load-more then sends no request.
                        hasMore = data.list.size >= requestModel.pageSize
                    } ?: kotlin.run {
                        // A success with null data also ends paging.
                        hasMore = false
                    }
                }
                is VmState.Error -> {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (requestModel.pageNum > 1) requestModel.pageNum--
                    if (it.error.errorMsg != "") {
                        // An empty error message shows no toast.
                        showToast(it.error.errorMsg)
                    }
                }
                else -> {
                    return@Observer
                }
            }
            // Called with the list, the adapter, the state layout and the refresh layout after
            // both Success and Error.
            stopLoad(mList, adapter, stateLayout, srl_content)
        })
    }

    override fun initListener() {

        // The review area has to be registered as a child click target, or the child listener
        // below never fires for it.
        adapter.addChildClickViewIds(R.id.ll_review_items)

        adapter.setOnItemChildClickListener { _, view, position ->
            val data = mList[position]
            when (view.id) {

                R.id.ll_review_items -> {
                    // The chat starts inside the block passed to the real-name check, so it opens
                    // only if that check calls the block; it sends the applicant's userId and the
                    // row's recruitId.
                    IsZpVipNameMember.isUserRealName(this) {
                        startActivity(
                            Intent(this, ChatDetailActivity::class.java).putExtras(
                                "jobSeekersId" to data.userId, "recruitId" to data.recruitId
                            )
                        )
                    }
                }

                else -> {
                }
            }

        }
        adapter.setOnItemClickListener { _, view, position ->
            val data = mList[position]
            // A plain row tap skips the real-name check and opens the resume by userId and
            // resumeId.
            startActivity(
                Intent(this, myResumeDetailsActivity::class.java).putExtras(
                    "id" to data.userId,
                    "resumeId" to data.resumeId
                )
            )
        }

    }

    private fun requestData() {
        viewModel.receiveResume(requestModel)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset to page 1 so the observer replaces the list instead of appending to it.
        requestModel.pageNum = 1
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (hasMore) {
            // Raised before the request so the reply is treated as a later page and appended.
            requestModel.pageNum++
            requestData()
        } else {
            // No request is sent, and the footer switches to its no-more-data state.
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun initViewModel() {
        // Has to run before initMonitor, initListener and initData use the lateinit viewModel.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
