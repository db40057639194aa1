/*
 * Drives a home screen: it settles on a location, then loads a module grid, a news list that
 * scrolls by itself, an unread-message icon and, when enabled, one banner ad. initView sets up the
 * lists and registers the LiveData observers in initMonitor. A logged-in user goes through
 * positioning; otherwise a fixed default location is written into app and getData runs. getData
 * either reuses the stored city, area and town codes or requests them, and both paths end in
 * getHomeData, whose view model requests answer through those observers. Location is held in app,
 * in the m-prefixed fields and in bannerModel; the area picker, pull-to-refresh and two event-bus
 * channels reload through getHomeData.
 */
package uni.UNIAF9CAB0.fragment

import android.Manifest
import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.wsg.base.ext.click
import com.wsg.base.ext.dp2px
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.ext.startActivityForResult
import com.wsg.base.ext.visible
import com.wsg.base.state.VmState

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.home_zp_new.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.SelectAreaTownActivity
import uni.UNIAF9CAB0.activity.apply.myApplyListActivity
import uni.UNIAF9CAB0.activity.invoice.InvoiceZpActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openUserPriceXmlActivity
import uni.UNIAF9CAB0.activity.order.orderListActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivity
import uni.UNIAF9CAB0.activity.scanActivity
import uni.UNIAF9CAB0.activity.set.systemActivity
import uni.UNIAF9CAB0.activity.sort.ModuleSortActivity
import uni.UNIAF9CAB0.adapter.HomeInfoAdapter
import uni.UNIAF9CAB0.adapter.HomeModuleAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.HomeCustomFunctionMoreModel
import uni.UNIAF9CAB0.model.InfoListModel
import uni.UNIAF9CAB0.model.SelectAddressDataModel
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.TTAdManagerHolder
import uni.UNIAF9CAB0.utils.UIUtils
import uni.UNIAF9CAB0.utils.isGetPosition
import uni.UNIAF9CAB0.view.CameraPermissionDialog
import uni.UNIAF9CAB0.view.DevelopingDialog
import uni.UNIAF9CAB0.viewModel.dataViewModel

class homeZpNewFragment : MyBaseFragment(), OnRefreshListener {


    /**
     * Must be assigned by initViewModel before initMonitor or getHomeData run; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: dataViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[dataViewModel::class.java]
    }

    /****************************banner****************************/
    private val bannerModel: homeDataModel by lazy { homeDataModel() }

    /**
     * Non-null only while the news auto-scroll runs; startRoll creates at most one Timer, and
     * startRoll and onDestroyView cancel it.
     */
    private var timer: Timer? = null
    private var mTimerTask: TimerTask? = null
    /**
     * Reset to 0 whenever the news list is replaced or cleared, and incremented on the timer
     * thread at each tick.
     */
    private var mScrollPosition = 0 // 记录当前滚动的位置
    private var developingDialog: DevelopingDialog? = null

    /** 位置 */
    private var province = "" //省
    private var city = "" //市
    /**
     * These name and code fields mirror the chosen location and are passed to
     * SelectAreaTownActivity so it opens on the current choice.
     */
    private var mCityName = ""
    private var mAreaName = ""
    private var mTownName = ""
    private var mCityCode = ""
    private var mAreaCode = ""
    private var mTownCode = ""

    private var mTTAdNative: TTAdNative? = null
    private var mCodeId = "YOUR_AD_CODE_ID"

    /**
     * Requests one banner ad sized to the full screen width (in dp) and 100 high. The ad's view
     * reaches the screen only after a later render succeeds in bindAdListener. If loading fails,
     * the container is emptied.
     */
    private fun loadBannerAd(codeId: String) {
        mExpressContainer.visible()

        val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity).toFloat(), 100f)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build()

        // The !! needs initView to have created mTTAdNative first; calling this earlier throws a
        // NullPointerException.
        mTTAdNative!!.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                mExpressContainer.removeAllViews()
            }


            // Only the first ad is used. The listener is bound before render() so that the
            // render-success callback can place the ad's view.
            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                if (ads.isEmpty() || ads.get(0) == null) {
                    return
                }
                val ad = ads.get(0)
                // The interval multiplies out to 120000.
                ad.setSlideIntervalTime(1 * 60 * 1000 * 2)
                bindAdListener(ad);
                ad.render()
            }
        })
    }

    /**
     * Of the express callbacks, only a successful render changes the UI; clicks, shows and render
     * failures are ignored.
     */
    private fun bindAdListener(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {

            }

            override fun onAdShow(view: View, type: Int) {

            }

            override fun onRenderFail(view: View, msg: String, code: Int) {

            }

            // Clearing the container first means a repeated render replaces the old view instead
            // of stacking a second one.
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                mExpressContainer.removeAllViews()
                mExpressContainer.addView(view)
            }
        })

        // 仅下载类广告需要下载监听
        if (ad.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }


        ad.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {
            }

            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
            }

            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
            }

            override fun onInstalled(fileName: String?, appName: String?) {
            }
        })
    }


    override fun initData() {
    }

    /**
     * Order matters: initMonitor registers the observers before positioning or getData can start
     * requests whose results those observers handle.
     */
    override fun initView() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity)
        srl_content.setOnRefreshListener(this)
        srl_content.setEnableLoadMore(false)
        setHeadVisibility(top_view)
        // Four columns, so for example eight modules fill two rows.
        val layoutManager = GridLayoutManager(mContext, 4)
        rv_sort_list.layoutManager = layoutManager
        rv_sort_list.adapter = mModuleAdapter
        mModuleAdapter.setList(mModuleList)

        rv_info_list.adapter = mInfoAdapter
        rv_info_list.setHasFixedSize(true)
        mInfoAdapter.setList(mInfoList)

        initMonitor()

        // Logged-in users get a real position lookup. Everyone else gets a fixed default location
        // and goes straight to getData.
        if (app.isLogin) {
            initPositioning()
        } else {
            app.longitude = 120.828825
            app.latitude = 30.742682
            app.province = "浙江省"
            app.city = "嘉兴市"
            app.district = "南湖区"
            app.street = "大桥镇"
            app.address = "示例路一号"
            getData()
            // This cast throws ClassCastException if the fragment is hosted by anything other than
            // MainActivity.
            val mainActivity = context as MainActivity
            mainActivity.oneLoginCheck()
        }
        // The ad loads only when the app-wide flag is the string "1".
        if (app.advertisementIsOpen == "1") {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(activity)
            loadBannerAd(mCodeId)
        }
    }

    /**
     * Every entry except the area picker first checks app.isLogin and sends logged-out users to
     * loginActivity.
     */
    override fun initListener() {

        // The picker gets the current selection. Its result, if it carries an addressModel,
        // updates the label and location fields and reloads the page.
        tv_position.click {
            startActivityForResult<SelectAreaTownActivity>(
                    "city" to city,
                    "province" to province,
                    "cityCode" to mCityCode,
                    "areaCode" to mAreaCode,
                    "areaName" to mAreaName,
                    "defaultCityCode" to app.cityCode,
                    "townCode" to mTownCode) { data ->
                data?.getParcelableExtra<SelectAddressDataModel>("addressModel")?.let {
                    // The label uses the most specific name present: city "A" with town "T" gives
                    // "A.T". With no town but area "R" it gives "A.R". With neither it gives just
                    // "A".
                    if (it.townName != "") {
                        tv_position.text = it.cityName + "." + it.townName
                    } else if (it.areaName != "") {
                        tv_position.text = it.cityName + "." + it.areaName
                    } else {
                        tv_position.text = it.cityName
                    }
                    mAreaName = it.areaName
                    mTownName = it.townName
                    mCityCode = it.cityCode
                    mAreaCode = it.areaCode
                    mTownCode = it.townCode
                    // bannerModel carries the new city and area into the next getShuffling request
                    // from getHomeData.
                    bannerModel.city = it.cityName
                    bannerModel.area = it.areaName
                    // 回到页面顶部
                    ns_view.fullScroll(View.FOCUS_UP)
                    // Resets the refresh layout's no-more-data state before the reload.
                    srl_content.setNoMoreData(false)
                    getHomeData()

                }
            }

        }

        mModuleAdapter.setOnItemClickListener { adapter, view, position ->
            if (!app.isLogin) {
                activity?.let { it.startActivity(Intent(it, loginActivity::class.java).putExtras()) }
                return@setOnItemClickListener
            }
            // Module types "1" to "8" open their screens; "2" opens the same screen as "1" but
            // with isFullWork set. Type "4" and any unknown type show the developing dialog
            // instead.
            when (mModuleList[position].functionType) {
                "1" -> activity?.let { it.startActivity(Intent(it, PushWorkActivity::class.java).putExtras()) }
                "2" -> activity?.let { it.startActivity(Intent(it, PushWorkActivity::class.java).putExtras("isFullWork" to true)) }
                "3" -> activity?.let { it.startActivity(Intent(it, orderListActivity::class.java).putExtras()) }
                "4" -> {
                    // The dialog is created once and reused on later clicks.
                    if (developingDialog == null) {
                        developingDialog = DevelopingDialog(mContext)
                    }
                    developingDialog?.show()
                }
                "5" -> activity?.let { it.startActivity(Intent(it, InvoiceZpActivity::class.java).putExtras()) }
                "6" -> activity?.let { it.startActivity(Intent(it, myApplyListActivity::class.java).putExtras()) }
                "7" -> activity?.let { it.startActivity(Intent(it, openUserPriceXmlActivity::class.java).putExtras()) }
                "8" -> activity?.let { it.startActivity(Intent(it, ModuleSortActivity::class.java).putExtras()) }
                else -> {
                    if (developingDialog == null) {
                        developingDialog = DevelopingDialog(mContext)
                    }
                    developingDialog?.show()
                }
            }
        }

        mInfoAdapter.setOnItemClickListener { _, _, position ->

        }


        img_scan.click {
            if (!app.isLogin) {
                activity?.let { it.startActivity(Intent(it, loginActivity::class.java).putExtras()) }
                return@click
            }
            // If the camera is already granted, open the scanner directly. Otherwise an
            // explanation dialog comes first, and the system request runs only if the user accepts
            // it (agreed is true).
            if (XXPermissions.isGranted(mContext, Manifest.permission.CAMERA)) {
                activity?.let { it.startActivity(Intent(it, scanActivity::class.java).putExtras()) }
            } else {
                val cameraPermissionDialog = CameraPermissionDialog(mContext) { agreed ->
                    if (agreed) {
                        XXPermissions.with(mContext)
                            // 申请单个权限
                            .permission(Manifest.permission.CAMERA)
                            // 设置权限请求拦截器（局部设置）
                            .interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                        permissions: MutableList<String>,
                                        all: Boolean
                                ) {
                                    activity?.let { it.startActivity(Intent(it, scanActivity::class.java).putExtras()) }
                                }

                                override fun onDenied(
                                        permissions: MutableList<String>,
                                        never: Boolean
                                ) {
                                    // Shown when the camera request ends in denial; no scanner is
                                    // opened.
                                    showToast("请打开相机权限")

                                }
                            })
                    }
                }
                cameraPermissionDialog.show()

            }
        }


        img_message.click {
            if (!app.isLogin) {
                activity?.let { it.startActivity(Intent(it, loginActivity::class.java).putExtras()) }
                return@click
            }
            activity?.let { it.startActivity(Intent(it, systemActivity::class.java).putExtras()) }
        }

    }

    /**
     * 初始化 LiveData 订阅事件
     */

    fun initMonitor() {

        // Handles the city/district lookup from getData. On success it stores names and codes in
        // app and in this fragment, using empty strings for a missing town or town id, then loads
        // the home data.
        viewModel.getCityDistrictData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    it.data?.let { model ->
                        app.cityName = model.city
                        app.areaName = model.district
                        app.townName = model.town ?: ""
                        app.cityCode = model.cityCode
                        app.areaCode = model.districtCode
                        app.townCode = model.townId ?: ""

                        mCityName = app.cityName
                        mAreaName = app.areaName
                        mTownName = app.townName
                        mCityCode = app.cityCode
                        mAreaCode = app.areaCode
                        mTownCode = app.townCode
                        // With a missing town the label ends in a bare dot, for example "A.".
                        tv_position.text = app.cityName + "." + app.townName
                        getHomeData()
                        val mainActivity = context as MainActivity
                        mainActivity.oneLoginCheck()

                    }
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        }


        // Only banners and modules use the shared observer builders; the other sources are handled
        // inline below.
        viewModel.shufflingData.observe(this, bannerObserver())

        viewModel.homeCustomFunctionData.observe(this, moduleObserver())

        // Replaces the news list only when the response has a non-empty list. A null or empty list
        // leaves the current items and any running scroll in place. Any exception is printed and
        // swallowed.
        viewModel.consultationListData.observe(this) {
            when (it) {

                is VmState.Loading -> {}
                is VmState.Success -> {
                    try {
                        it.data?.let { data ->
                            if (data.consultVos?.list != null) {
                                if (data.consultVos.list.isNotEmpty()) {
                                    mScrollPosition = 0
                                    mInfoList.clear()
                                    mInfoList.addAll(data.consultVos.list)
                                    // Each item gets its index, so the three items come out as
                                    // positions 0, 1 and 2.
                                    for (i in mInfoList.indices) {
                                        mInfoList[i].position = i
                                    }
                                    mInfoAdapter.setList(mInfoList)
                                    // Called after each replacement, it starts the scroll only if
                                    // there are more than three items.
                                    startRoll()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }

            }
        }

        // Swaps the message icon: "1" shows the has-messages image, and any other value shows the
        // empty one.
        viewModel.isExistMessageData.observe(this) {
            when (it) {
                is VmState.Loading -> {
                }
                is VmState.Success ->
                    // 请求成功，返回数据对象
                    it.data?.let { data ->
                        if (data.isExistMessage == "1") {
                            img_message.setImageResource(R.mipmap.zp_message_more)
                        } else {
                            img_message.setImageResource(R.mipmap.zp_message_null)
                        }
                    }
                //请求失败
                is VmState.Error -> {
                    if (it.error.errorMsg != "") showToast(it.error.errorMsg)
                }

            }
        }

        // On the "wo" channel, either of two specific strings re-runs positioning, which clears
        // the news list and reloads by location.
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                if (value is String && (value == "登录成功" || value == "退出登录")) {
                    initPositioning()
                }
            }
        })

        // On this channel, any String value reloads only the module grid.
        ElegantBus.getDefault("updateHomeModule").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                if (value is String) {
                    viewModel.homeCustomFunction()
                }
            }
        })
    }

    /**
     * Refreshes the message indicator each time the fragment resumes, but only for a logged-in
     * user.
     */
    override fun onResume() {
        if (app.isLogin) {
            viewModel.isExistMessage(app.userType)
        }
        super.onResume()
    }


    /*****************************home****************************/

    /**
     * 请求首页数据
     */
    fun getHomeData() {
        // Fires four independent requests. Their results arrive through the observers from
        // initMonitor, in no order the code relies on.
        if (app.isLogin) {
            viewModel.isExistMessage(app.userType)
        }


        viewModel.homeCustomFunction()

        viewModel.consultationList("1", "100", app.userType)

        viewModel.getShuffling(bannerModel)

    }


    /**
     * 模块
     */
    val mModuleList = mutableListOf<HomeCustomFunctionMoreModel.FunctionBean>()
    /**
     * The adapter is built lazily around mModuleList itself, and moduleObserver refills that same
     * list.
     */
    val mModuleAdapter: HomeModuleAdapter by lazy { HomeModuleAdapter(mModuleList) }

    /**
     * 资讯
     */
    val mInfoList = mutableListOf<InfoListModel.ConsultVos.InfoData>()
    val mInfoAdapter: HomeInfoAdapter by lazy { HomeInfoAdapter(mInfoList) }


    /**
     * 首页资讯轮播
     */
    private fun startRoll() {
        // Scrolling needs more than three items. With three or fewer, any running timer is
        // cancelled and cleared, so a later longer list can start a new one.
        if (mInfoList.size > 3) {
            if (timer == null) {
                timer = Timer()
                mTimerTask = object : TimerTask() {
                    override fun run() {
                        mScrollPosition++
                        // The timer runs on its own thread, so the scroll is handed to the main
                        // thread.
                        activity?.runOnUiThread { rv_info_list?.smoothScrollBy(0, dp2px(79f)) }
                    }
                }
                // With java.util.Timer, the first tick comes 1000 ms after scheduling and the next
                // ones every 1500 ms. Each tick scrolls the list by 79 dp.
                timer?.schedule(mTimerTask, 1000, 1500)
            }
        } else {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getHomeData()
    }


    override fun getLayoutID(): Int = R.layout.home_zp_new

    /**
     * Stops the timer so that no more ticks post scrolls after the view is gone.
     */
    override fun onDestroyView() {
        dismissLoadingDialog()
        timer?.cancel()
        timer = null
        mTimerTask?.cancel()
        mTimerTask = null
        super.onDestroyView()
    }


    /**
     * Empties the news list and resets the scroll index before the location lookup, so the old
     * items do not show while new data loads. Any exception is printed and swallowed.
     */
    fun initPositioning() {
        try {
            mInfoList.clear()
            mInfoAdapter.notifyDataSetChanged()
            mScrollPosition = 0
            // getData runs only when isGetPosition calls back; what happens otherwise is up to
            // that function.
            isGetPosition(requireContext()) {
                getData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取地址
     */
    fun getData() {
        // Copies the app-wide province, city and district into bannerModel and the picker fields
        // before deciding how to load.
        bannerModel.province = app.province
        bannerModel.city = app.city
        bannerModel.area = app.district
        province = app.province
        city = app.city
        // A non-empty app.cityCode means the codes are already known, so the page loads at once.
        // Otherwise getCityDistrict is requested, and its observer finishes the load.
        if (app.cityCode != "") {
            mCityName = app.cityName
            mAreaName = app.areaName
            mTownName = app.townName
            mCityCode = app.cityCode
            mAreaCode = app.areaCode
            mTownCode = app.townCode
            tv_position.text = app.cityName + "." + app.townName
            getHomeData()
        } else {
            viewModel.getCityDistrict()
        }
    }

    /** The banners are not shown on this page. */
    private fun bannerObserver() = com.wsg.base.ext.vmObserverDefault<Any?> {}

    /** The modules fill the grid. */
    private fun moduleObserver() =
        com.wsg.base.ext.vmObserverLoading<HomeCustomFunctionMoreModel> {
            // Replaces the grid's contents with the returned list on each successful response.
            onSuccess = {
                mModuleList.clear()
                mModuleList.addAll(it.list)
                mModuleAdapter.setList(mModuleList)
            }
        }
}
