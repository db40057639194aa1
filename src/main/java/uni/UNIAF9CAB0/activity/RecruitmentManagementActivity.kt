/*
 * Shows a horizontal list of acceptModel items above two tabs that switch a navigation host
 * between zpLeftFragment and zpRightFragment. initData requests the list through userViewModel
 * with a default partTimeListModel. The observer set in initMonitor then replaces mList with the
 * returned statusList and redraws the adapter. Each tab click recolours both titles and swaps the
 * header background to mark the chosen side.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FragmentUtils
import com.wsg.base.ext.click
import com.wsg.base.ext.color
import com.wsg.base.ext.vmObserverDefault
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.acceptOrderAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.fragment.model.acceptModel
import uni.UNIAF9CAB0.fragment.zpLeftFragment
import uni.UNIAF9CAB0.model.partTimeListModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class RecruitmentManagementActivity : myBaseActivity() {
    private lateinit var viewModel: userViewModel
    /**
     * Resolved on the first tab click, when the layout containing the advertise_list_fragment host
     * is already inflated.
     */
    private val navHostController: NavController by lazy {
        Navigation.findNavController(this, R.id.advertise_list_fragment)
    }
    private var mList: MutableList<acceptModel> = mutableListOf()
    private val partListModel: partTimeListModel by lazy { partTimeListModel() }
    private val orderAdapter: acceptOrderAdapter by lazy { acceptOrderAdapter(mList) }

    override fun initMonitor() {
        viewModel.getPartTimeListData.observe(this, vmObserverDefault {
            // The adapter was built from this same list object, so it is cleared and refilled in
            // place rather than reassigned, then notifyDataSetChanged redraws every row.
            onSuccess = {
                mList.clear()
                mList.addAll(it.statusList)
                orderAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun getLayoutID(): Int = R.layout.recruitment_managementactivity

    override fun initView() {
        setHeadVisibility(View.GONE)
        val linearLayoutManager =
            LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
        findViewById<RecyclerView>(R.id.accept_rv).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.accept_rv).adapter = orderAdapter
    }

    override fun initData() {
        FragmentUtils.show(zpLeftFragment())
        // Sends a partTimeListModel with whatever defaults its constructor sets; the reply arrives
        // on getPartTimeListData.
        viewModel.getPartTimeList(partListModel)

    }

    override fun initListener() {
        // The two handlers mirror each other: the tapped title gets FFF4734, the other gets
        // FF636666, and the header image matches the chosen side.
        findViewById<TextView>(R.id.left_title).click {
            findViewById<LinearLayout>(R.id.jd_top_bj)
                .setBackgroundResource(R.mipmap.zp_jd_left)
            findViewById<TextView>(R.id.left_title).setTextColor(color(this, R.color.FFF4734))
            findViewById<TextView>(R.id.right_title).setTextColor(color(this, R.color.FF636666))
            navHostController.navigate(R.id.zpLeftFragment)

        }
        findViewById<TextView>(R.id.right_title).click {
            findViewById<LinearLayout>(R.id.jd_top_bj)
                .setBackgroundResource(R.mipmap.zp_jd_right)
            findViewById<TextView>(R.id.left_title).setTextColor(color(this, R.color.FF636666))
            findViewById<TextView>(R.id.right_title).setTextColor(color(this, R.color.FFF4734))
            navHostController.navigate(R.id.zpRightFragment)

        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
