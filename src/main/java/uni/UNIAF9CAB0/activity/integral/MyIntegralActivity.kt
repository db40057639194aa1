/*
 * Shows the user's points screen: the price_rv list of exchange rules and the jf_rv list of
 * records, both filled from userViewModel LiveData. viewModel is lateinit and set only in
 * initViewModel, so that must run before initMonitor or initData touch it. initData asks for
 * points and records. Tapping an item's exchange button calls integralExchange with that rule's
 * exchangeId; a success shows a dialog and reloads both lists through initData, and an error shows
 * an error dialog. Both lists are cleared and refilled in place, so each adapter keeps the same
 * backing list.
 */
package uni.UNIAF9CAB0.activity.integral

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.wsg.base.activity.BaseActivity
import com.wsg.base.ext.click
import com.wsg.base.ext.showToast
import com.wsg.base.ext.vertical
import com.wsg.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.integreaealAdapter
import uni.UNIAF9CAB0.adapter.recordAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.RecordPageInfoModel
import uni.UNIAF9CAB0.model.TintegralExchangeRule
import uni.UNIAF9CAB0.view.dh.dhErrorDialog
import uni.UNIAF9CAB0.view.dh.dhSuccessDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 我的积分
 */
class MyIntegralActivity : myBaseActivity() {
    lateinit var viewModel: userViewModel
     var list: MutableList<TintegralExchangeRule> = mutableListOf()
    private var rlist: MutableList<RecordPageInfoModel> = mutableListOf()
    /**
     * The adapter wraps list itself, so list must be refilled in place rather than replaced for
     * the grid to show changes.
     */
    val adapter: integreaealAdapter by lazy { integreaealAdapter(list) }
    private val rAdapter: recordAdapter by lazy { recordAdapter(rlist) }

    override fun initMonitor() {
        viewModel.getMyPointsData.observe(this,rulesObserver(this,this))
        viewModel.integralExchangeData.observe(this, Observer {
            when(it){
                is VmState.Success->{
                    dhSuccessDialog(this@MyIntegralActivity).show()
                    // Reloading after a success refetches both the points and the records.
                    initData()
                }
                is VmState.Error->{
                    dhErrorDialog(this@MyIntegralActivity).show()
                }
                else -> {}
            }
        })
        viewModel.getRecordData.observe(this, Observer {
            when(it) {
                is VmState.Success -> {
                    val data = it.data
                    // Clearing first means a success with null data or no records leaves the list
                    // empty instead of showing old entries.
                    rlist.clear()
                    if (data != null) {
                        data.recordPageInfo?.list?.let { records -> rlist.addAll(records) }
                    }
                    rAdapter.notifyDataSetChanged()
                }
                is VmState.Error -> {
                    // An empty errorMsg produces no toast.
                    if (it.error.errorMsg!=""){
                        showToast(it.error.errorMsg)
                    }
                }
                else -> {}
            }
        })
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
        findViewById<RecyclerView>(R.id.price_rv).vertical(3).adapter = adapter
        findViewById<RecyclerView>(R.id.jf_rv).adapter = rAdapter

        // A userType of "1" selects the qz_ background and label images; any other value gets
        // title_lab and ty1.
        if (app.userType.equals("1")){
            findViewById<RelativeLayout>(R.id.jf_bj).setBackgroundResource(R.mipmap.qz_jf_bj)
            findViewById<ImageView>(R.id.jf_dh_lab).setBackgroundResource(R.mipmap.qz_lab_icon)
            findViewById<ImageView>(R.id.jf_jl_lab).setBackgroundResource(R.mipmap.qz_lab_icon)
        }else{
            findViewById<ImageView>(R.id.jf_dh_lab).setBackgroundResource(R.mipmap.title_lab)
            findViewById<ImageView>(R.id.jf_jl_lab).setBackgroundResource(R.mipmap.title_lab)
            findViewById<RelativeLayout>(R.id.jf_bj).setBackgroundResource(R.mipmap.ty1)
        }
    }

    override fun initData() {
        viewModel.getMyPoints()
        viewModel.getRecord()
    }

    override fun initListener() {
        adapter.addChildClickViewIds(R.id.dh_count_btn)
        // The cast holds because this adapter is built on list, which holds only
        // TintegralExchangeRule items.
        adapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as TintegralExchangeRule
            viewModel.integralExchange(item.exchangeId)
        }

        findViewById<ImageView>(R.id.m_back).click {
            finish()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int = R.layout.wo_intergraeeal

    /** The exchange rules' observer: the loading dialog, then the rules fill the grid. */
    private fun rulesObserver(owner: BaseActivity, activity: MyIntegralActivity) =
        owner.vmObserverLoading<MutableList<TintegralExchangeRule>?>(activity) { rules ->
            activity.list.clear()
            // A null rules value leaves the grid empty after the clear.
            rules?.let { activity.list.addAll(it) }
            activity.adapter.notifyDataSetChanged()
        }
}
