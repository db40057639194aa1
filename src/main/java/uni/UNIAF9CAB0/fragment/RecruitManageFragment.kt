/*
 * Hosts a recruitment-management screen with two tabs, each showing a child list fragment in the
 * zp_fragment container, plus a horizontal strip of status chips above it. A count request from
 * userViewModel fills the tab titles, and setTopData can refresh a title and the chip list from
 * outside. Tapping a chip maps its position to an auditStruts code on the shared partListModel and
 * posts that model on the tab's ElegantBus channel. Switching tabs swaps the child fragment,
 * updates type and wipes both filter models; the filter button posts the filter state for another
 * component to open.
 */
package uni.UNIAF9CAB0.fragment

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cody.bus.ElegantBus

import com.wsg.base.ext.click
import com.wsg.base.ext.color
import com.wsg.base.ext.showToast
import com.wsg.base.state.VmState

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.acceptOrderAdapter2
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.fragment.model.acceptModel
import uni.UNIAF9CAB0.model.EditZpManageSelectModel
import uni.UNIAF9CAB0.model.SelectItemModel
import uni.UNIAF9CAB0.model.allCountModel
import uni.UNIAF9CAB0.model.partTimeListModel
import uni.UNIAF9CAB0.utils.RecycleScrollListener
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * Tracks the active tab in type (1 or 2) and holds single instances of the filter models, which
 * are mutated in place and posted on the bus rather than rebuilt.
 */
class RecruitManageFragment : MyBaseFragment() {
    private lateinit var viewModel: userViewModel
    /**
     * Backing list for the chip adapter, which is given this same object when it is built;
     * setTopData therefore refills it in place instead of assigning a new list.
     */
    private var mList: MutableList<acceptModel> = mutableListOf()

    val partListModel: partTimeListModel by lazy {
        partTimeListModel()
    }

    private val orderAdapter: acceptOrderAdapter2 by lazy {
        acceptOrderAdapter2(mList)
    }

    /**
     * Starts at 2 to match initView, which first shows zpRightFragment; 1 marks the other tab.
     */
    var type = 2

    val editGwModel: EditZpManageSelectModel by lazy {
        EditZpManageSelectModel()
    }

    val ageScopeList: MutableList<SelectItemModel> by lazy {
        mutableListOf()
    }

    override fun getLayoutID(): Int = R.layout.recruit_management

    /**
     * Reads the lateinit viewModel, so initViewModel must already have run, or the property access
     * throws.
     */
    override fun initView() {
        mList.clear()

        requireView().findViewById<RecyclerView>(R.id.accept_rv).layoutManager =
            LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

        requireView().findViewById<RecyclerView>(R.id.accept_rv).adapter = orderAdapter

        replaceFragment(zpRightFragment())

        //顶部灵工、全职的数量
        viewModel.allCountModelData.observe(this, Observer<VmState<allCountModel>> { state ->
            when (state) {
                is VmState.Success -> {
                    // A tab title gets its count only when the value is non-null and not "0". For
                    // example, partTime "5" gives "灵工  5", while "0" or null leaves just "灵工".
                    val data = state.data
                    if (data?.partTime != "0" && data?.partTime != null) {
                        requireView().findViewById<TextView>(R.id.left_title).text =
                            "灵工  " + data.partTime
                    } else {
                        requireView().findViewById<TextView>(R.id.left_title).text = "灵工"
                    }
                    if (data?.fullTime != "0" && data?.fullTime != null) {
                        requireView().findViewById<TextView>(R.id.right_title).text =
                            "全职  " + data.fullTime
                    } else {
                        requireView().findViewById<TextView>(R.id.right_title).text = "全职"
                    }
                }
                is VmState.Error -> {
                    // Error toasts are skipped when the message is an empty string.
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
                else -> {
                }
            }
        })
    }

    /**
     * 顶部数量更新
     */
    fun setTopData(type: Int, all: String, mlist: MutableList<acceptModel>) {
        // Stores the caller's type, so later chip taps use this tab's position mapping and bus
        // channel.
        this.type = type
        // Only type 1 updates the left title; any other value updates the right one.
        if (type == 1) {
            if (all != "0") {
                requireView().findViewById<TextView>(R.id.left_title).text = "灵工  " + all
            } else {
                requireView().findViewById<TextView>(R.id.left_title).text = "灵工"
            }
        } else {
            if (all != "0") {
                requireView().findViewById<TextView>(R.id.right_title).text = "全职  " + all
            } else {
                requireView().findViewById<TextView>(R.id.right_title).text = "全职"
            }
        }

        // Replaces the chips with the caller's list and redraws the whole adapter. mlist should
        // not be mList itself, since clearing first would empty both.
        mList.clear()
        mList.addAll(mlist)
        orderAdapter.notifyDataSetChanged()

    }

    fun getData() {

    }

    /**
     * The count request runs only when logged in; otherwise the titles keep whatever text the
     * layout gives them.
     */
    override fun initData() {
        if (app.isLogin()) {
            viewModel.getAllCount()
        }
    }

    override fun initListener() {
        orderAdapter.setOnItemClickListener { adapter, _, position ->
            val itemModel = adapter.getItem(position) as acceptModel

            // Chips whose str is "0" ignore taps: the selection, filter and bus post all stay
            // unchanged.
            if (itemModel.str == "0") return@setOnItemClickListener

            // Single selection: after this loop only the tapped item has isSelect set.
            val count = adapter.itemCount
            for (index in 0 until count) {
                (adapter.getItem(index) as acceptModel).isSelect = index == position
            }

            // The position-to-code table depends on the tab. For example, position 4 sets "3" when
            // type is 1 and "7" otherwise. Positions outside a table keep the previous
            // auditStruts, but the code still resets the page and posts the model.
            if (type == 1) {
                //灵工类型的点击事件
                when (position) {
                    0 -> {
                        partListModel.auditStruts = ""
                    }
                    1 -> {
                        partListModel.auditStruts = "-1"
                    }
                    2 -> {
                        partListModel.auditStruts = "0"
                    }
                    3 -> {
                        partListModel.auditStruts = "1"
                    }
                    4 -> {
                        partListModel.auditStruts = "3"
                    }
                    5 -> {
                        partListModel.auditStruts = "4"
                    }
                    6 -> {
                        partListModel.auditStruts = "5"
                    }
                    7 -> {
                        partListModel.auditStruts = "8"
                    }
                    8 -> {
                        partListModel.auditStruts = "9"
                    }
                    9 -> {
                        partListModel.auditStruts = "7"
                    }
                    10 -> {
                        partListModel.auditStruts = "6"
                    }
                    11 -> {
                        partListModel.auditStruts = "2"
                    }
                    else -> {

                    }
                }
            } else {
                //全职类型的点击事件
                when (position) {
                    0 -> {
                        partListModel.auditStruts = ""
                    }
                    1 -> {
                        partListModel.auditStruts = "-1"
                    }
                    2 -> {
                        partListModel.auditStruts = "0"
                    }
                    3 -> {
                        partListModel.auditStruts = "3"
                    }
                    4 -> {
                        partListModel.auditStruts = "7"
                    }
                    5 -> {
                        partListModel.auditStruts = "6"
                    }
                    6 -> {
                        partListModel.auditStruts = "2"
                    }
                    else -> {

                    }
                }
            }

            // Every chip tap posts the model with pageNum set to 1, whatever page was stored
            // before.
            partListModel.pageNum = 1
            // Redraws all chips so the isSelect flags set in the loop above appear.
            orderAdapter.notifyDataSetChanged()

            //更新数据
            if (type == 1) {
                //灵工
                ElegantBus.getDefault("updateZpLeftData").post(partListModel)
            } else {
                //全职
                ElegantBus.getDefault("updateZpRightData").post(partListModel)
            }
        }

        // Posts the current tab type together with the live ageScopeList and editGwModel objects
        // under fixed keys.
        requireView().findViewById<RelativeLayout>(R.id.img_manage_sx).click {
            ElegantBus.getDefault("shaiXuanListData").post(
                mutableMapOf<String, Any>().apply {
                    put("key", type)
                    put("ageScopeList", ageScopeList)
                    put("editGwModel", editGwModel)
                }
            )
        }

        requireView().findViewById<TextView>(R.id.left_title).click {
            requireView().findViewById<LinearLayout>(R.id.jd_top_bj)
                .setBackgroundResource(R.mipmap.zp_jd_left)

            requireView().findViewById<TextView>(R.id.left_title).setTextColor(color(R.color.FFF4734))
            requireView().findViewById<TextView>(R.id.right_title)
                .setTextColor(color(R.color.FF636666))

            // Each tab tap commits a new child fragment instance, even when that tab is already
            // showing.
            replaceFragment(zpLeftFragment())
            // type changes before the filters are cleared, so later chip taps use this tab's
            // mapping and channel. The chip list itself is not reset here.
            type = 1

            //清除筛选条件
            clearGwData()

            //清除筛选条件中的数据
            clearListModel()

        }

        requireView().findViewById<TextView>(R.id.right_title).click {
            requireView().findViewById<LinearLayout>(R.id.jd_top_bj)
                .setBackgroundResource(R.mipmap.zp_jd_right)

            requireView().findViewById<TextView>(R.id.left_title)
                .setTextColor(color(R.color.FF636666))
            requireView().findViewById<TextView>(R.id.right_title).setTextColor(color(R.color.FFF4734))

            replaceFragment(zpRightFragment())
            type = 2

            //清除筛选条件
            clearGwData()

            //清除筛选条件中的数据
            clearListModel()
        }

        // The value the listener reports picks one of three icon sets. 1 and -1 each change one
        // arrow plus hk_img, and any other value changes both arrows plus hk_img.
        val recycleScrollListener = RecycleScrollListener()
        recycleScrollListener.onScrollPositionListener =
            object : RecycleScrollListener.OnScrollPositionListener {
                override fun scrollPosition(position: Int) {
                    when (position) {
                        1 -> {
                            requireView().findViewById<ImageView>(R.id.left_icon)
                                .setImageResource(R.mipmap.left_icon)
                            requireView().findViewById<ImageView>(R.id.hk_img)
                                .setImageResource(R.mipmap.zp_left)
                        }
                        -1 -> {
                            requireView().findViewById<ImageView>(R.id.right_icon)
                                .setImageResource(R.mipmap.right_icon2)
                            requireView().findViewById<ImageView>(R.id.hk_img)
                                .setImageResource(R.mipmap.zp_right)
                        }
                        else -> {
                            requireView().findViewById<ImageView>(R.id.left_icon)
                                .setImageResource(R.mipmap.left_icon2_red)
                            requireView().findViewById<ImageView>(R.id.right_icon)
                                .setImageResource(R.mipmap.right_icon_red)
                            requireView().findViewById<ImageView>(R.id.hk_img)
                                .setImageResource(R.mipmap.zp_z)

                        }

                    }
                }
            }

        requireView().findViewById<RecyclerView>(R.id.accept_rv)
            .addOnScrollListener(recycleScrollListener)
    }

    /**
     * Resets every editGwModel field and its gwSelectModel list, and restores the filter hint
     * label. ageScopeList is left as it is.
     */
    private fun clearGwData() {

        editGwModel.apply {
            payMethod = ""
            recruitType = ""
            leftName = ""
            educationType = ""
            recruitWork = ""
            experience = ""
            max_salary = ""
            min_salary = ""
            startDay = ""
            endDay = ""
            ageScope = ""
            sex = ""
            urgent = ""

            gwSelectModel.clear()
        }

        requireView().findViewById<TextView>(R.id.img_manage_hint).text = "筛选"

    }

    //清除筛选条件中的数据
    private fun clearListModel() {
        // Blanks the status and filter fields on the shared list model. pageNum is not touched
        // here; only a chip tap resets it.
        partListModel.apply {
            auditStruts = ""
            endDate = ""
            salaryScope = ""
            salaryUnit = ""

            startDate = ""
            jzMinSalary = ""
            jzMaxSalary = ""
            recruitOffline = ""

            educationRequirement = ""
            ageScope = ""
            urgent = ""
            minSalary = ""
            maxSalary = ""

            sexRequirement = ""
            workExperience = ""
            positionId = ""

        }
    }

    /**
     * Uses childFragmentManager, so the swapped list belongs to this fragment. commit() is applied
     * asynchronously, and whatever sits in zp_fragment is replaced.
     */
    private fun replaceFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.zp_fragment, fragment)
        transaction.commit()
    }

    /**
     * ViewModelProvider(this) scopes userViewModel to this fragment, so it lasts as long as this
     * fragment and is not shared with the host activity.
     */
    override fun initViewModel() {
        viewModel =
            ViewModelProvider(this).get(userViewModel::class.java)
    }

}
