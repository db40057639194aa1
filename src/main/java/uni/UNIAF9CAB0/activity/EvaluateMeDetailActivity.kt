/*
 * Shows the details of one comment identified by comment_id from the extras. initData binds the
 * adapter and asks userViewModel for the details. It then observes commentOnMyDetailsData and
 * replaces the list with commentedData once the call succeeds. The viewModel field is lateinit, so
 * initViewModel must have run before initData uses it.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.wsg.base.ext.vmObserverLoading
import kotlinx.android.synthetic.main.evaluate_me_detail.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.EvaluateMeDetailAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CommentMeItemModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class EvaluateMeDetailActivity : myBaseActivity() {

    private var comment_id: String = ""

    override fun getBundleExtras(extras: Bundle?) {
        // A missing extra becomes "", and that value is still sent to commentOnMyDetails.
        comment_id = extras?.getString("comment_id") ?: ""
    }

    override fun initView() {
        setWhiteTitle("评论详情")
    }

    override fun initData() {
        rv_list.adapter = adapter
        viewModel.commentOnMyDetails(comment_id)
        viewModel.commentOnMyDetailsData.vmObserverLoading(this) {
            onAppSuccess = {
                adapter.setList(it.commentedData)
            }
        }
    }

    val mList = mutableListOf<CommentMeItemModel>()
    /**
     * Created on first use and backed by mList, so setList replaces the rows it shows.
     */
    private val adapter by lazy { EvaluateMeDetailAdapter(mList) }
    val mPositionList = mutableListOf<String>()

    override fun initListener() {
        adapter.run {
            // The thumbs-up view is registered for child clicks, but both listeners below ignore
            // every click.
            addChildClickViewIds(R.id.tv_btn_thumbs_up)
            setOnItemChildClickListener { _, _, _ -> }
            setOnItemClickListener { _, _, _ -> }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun getLayoutID(): Int {
        return R.layout.evaluate_me_detail
    }

    override fun initMonitor() {
    }

    private lateinit var viewModel: userViewModel
}
