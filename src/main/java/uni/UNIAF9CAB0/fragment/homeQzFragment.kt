/*
 * Drives the home job-list screen. One query object, homeModel, is reset or adjusted by tabs, sort
 * buttons, the region picker, refresh and paging, and every list request goes out through
 * getHomeGW with the state it then holds. Replies return through LiveData observers that
 * initMonitor registers on one fragment-scoped dataViewModel, and those observers open dialogs,
 * start activities or send further requests. initView starts things off: a logged-in user's
 * location is checked, a guest gets a fixed default location, and getData builds the first query.
 * Around the list it runs one of two share campaigns with a seconds countdown, and it can load one
 * banner ad.
 */
package uni.UNIAF9CAB0.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.github.mtdhllf.kit.coroutines.Run
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXShareListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.utils.utils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.wsg.base.ext.click
import com.wsg.base.ext.dp2px
import com.wsg.base.ext.gone
import com.wsg.base.ext.showToast
import com.wsg.base.ext.visible
import com.wsg.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.OpenJobWebActivity
import uni.UNIAF9CAB0.activity.SearchActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareRuleActivity
import uni.UNIAF9CAB0.activity.buyWorkDetailActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.orderDetailActivity
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.activity.pullDialogActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpTwoActivity
import uni.UNIAF9CAB0.adapter.userListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.EditQzSelectModel
import uni.UNIAF9CAB0.model.EnrollRefreshModel
import uni.UNIAF9CAB0.model.ShareHelpTwoModel
import uni.UNIAF9CAB0.model.homeQzQuestModel
import uni.UNIAF9CAB0.model.homeUserModelPage
import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel
import uni.UNIAF9CAB0.utils.PickerUtils
import uni.UNIAF9CAB0.utils.SPUtils
import uni.UNIAF9CAB0.utils.TTAdManagerHolder
import uni.UNIAF9CAB0.utils.TimeAnalyseUtils
import uni.UNIAF9CAB0.utils.UIUtils
import uni.UNIAF9CAB0.utils.wxHelpUtils
import uni.UNIAF9CAB0.view.MoveImageView
import uni.UNIAF9CAB0.view.EnrollSuccessDialog
import uni.UNIAF9CAB0.view.StartEnrollDialog
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordList
import uni.UNIAF9CAB0.view.goResumeDialog
import uni.UNIAF9CAB0.view.pullDialog
import uni.UNIAF9CAB0.view.shareHelp.NewWelfareDialog
import uni.UNIAF9CAB0.view.shareHelp.ShareHelpMenuDialog
import uni.UNIAF9CAB0.view.shareHelpTwo.NewWelfareTwoDialog
import uni.UNIAF9CAB0.view.shareHelpTwo.ShareHelpMenuTwoDialog
import uni.UNIAF9CAB0.viewModel.dataViewModel

//求职
class homeQzFragment : MyBaseFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Assigned in initViewModel, and every request and observed reply in this fragment goes
     * through this one instance. Reading it before initViewModel assigns it throws, because it is
     * lateinit.
     */
    lateinit var viewModel: dataViewModel
    /**
     * Region query for the banner request. getData copies app.province, app.city and app.district
     * into it, and onRefresh resends it unchanged.
     */
    private val bannerModel: homeDataModel by lazy { homeDataModel() }
    /**
     * The shared list query. Tabs, sort buttons, the picker, search clearing and getData write
     * fields here and then call getHomeGW; page 1 means a fresh list, and onLoadMore raises it by
     * one. It is also serialized to JSON for the nearby sheet and the search screen, so they
     * receive its current filters.
     */
    val homeModel: homeQzQuestModel by lazy { homeQzQuestModel() }
    /**
     * Resume prompt. informationData replaces it with a fresh instance on every reply, and
     * showResumeDialog dismisses the current one before it asks for the resume state.
     */
    var dialog: goResumeDialog? = null
    private var recruitId = ""
    var proportion = ""
    /**
     * Backing list handed to userAdapter. oneFrontPageData replaces single entries in place,
     * matched by recruitId.
     */
    var userLists: MutableList<homeUserModelPage> = mutableListOf()
    val userAdapter: userListAdapter by lazy { userListAdapter(userLists) }

    private var province = ""
    private var city = ""
    /**
     * Membership flag from qzIsMemberData, either isValid or empty. It is passed to the resume
     * dialog when informationData arrives, so an information reply that comes before the member
     * reply sees the empty value.
     */
    private var isOpenQzMember = ""
    /**
     * The picker and getData keep the chosen city and area names and codes here. The picker's
     * city-only branch leaves mAreaCode at its earlier value.
     */
    var mCityName = ""
    var mAreaName = ""
    var mCityCode = ""
    var mAreaCode = ""
    /**
     * Which campaign is live: "1" for the first, "2" for the second, empty when the status reply
     * lists none. The share listeners read it to decide which help page to open and which dialog
     * to close.
     */
    private var shareActivityType = ""
    private var mContent = ""
    /**
     * Built once, on the first successful enroll or resume-send reply, and shown from the success
     * dialog's callback.
     */
    var shareDialog: pullDialog? = null
    private var enrollSuccessDialog: EnrollSuccessDialog? = null
    private var startEnrollDialog: StartEnrollDialog? = null
    private var newWelfareDialog: NewWelfareDialog? = null
    private var newWelfareTwoDialog: NewWelfareTwoDialog? = null
    var link: WeChatShareUtil.Link? = null

    /**
     * Id passed to getShareRecord by the second campaign's record action. It is set from the
     * activity record list, from the first campaign reply, or from the second campaign's applyId.
     */
    private var ruleId = ""
    private var mList: MutableList<noviceExchangeRecordList> = mutableListOf()

    private var mCodeId = "YOUR_BANNER_CODE_ID"
    private var mTTAdNative: TTAdNative? = null
    private var isAnimalOpen = false
    val minTime = 500L //当前时间到下次可点击所需的时间间隔(毫秒)
    /**
     * lastTime is shared: the search tap and queryActivityIsOpen both read and write it, so either
     * one within 500 ms of the other is skipped.
     */
    var lastTime = 0L //上一次点击事件的时间
    /**
     * Countdown job from startTime. startTime creates a new job only while this is null, and
     * onDestroyView and logout cancel it and set it back to null.
     */
    private var mjob: Job? = null
    /**
     * Recruit id from the updateQzSingleData bus event. oneFrontPage does nothing while it is
     * empty.
     */
    private var mCurretRecruitId = ""
    private var mCurrentPosition = 0
    private var countDownTimer: CountDownTimer? = null
    private var isHideAnimatorStatus = 0
    /**
     * True when the second campaign's buttonState is "2". The scroll listener uses it to pick the
     * floating icon and to decide whether to show the countdown row.
     */
    private var isLinkActivity = false
    /**
     * Latest buttonState of the second campaign. It is read when the dialog button is clicked, so
     * a click acts on the newest reply rather than on the reply the dialog was built from.
     */
    private var activityTwoStatus = ""
    /**
     * Reset field by field in clearGwData whenever a tab, a sort button or getData rebuilds the
     * list.
     */
    private val editGwModel: EditQzSelectModel by lazy { EditQzSelectModel() }
    /**
     * Seconds left on the second campaign's countdown. Each campaign reply sets it, startTime
     * counts it down, and timeConversion formats it.
     */
    @Volatile
    private var mTime = 10
    /**
     * Chooses which detail page opens for a current order, and is passed to the search screen.
     * Only the two tab pairs set it.
     */
    private var isPartWork = false //是否选中的兼职
    var showAnimator: ObjectAnimator? = null
    var hideAnimator: ObjectAnimator? = null
    /**
     * Two-digit strings written by timeConversion and shown in tv_hour, tv_minutes and tv_second.
     */
    var mHour = ""
    var mMinutes = ""
    var mSecond = ""
    /**
     * Share data from the second campaign reply. applyId feeds the share menu, h5Link is the
     * shared and copied link, appletsLink is the mini-program path, and shareCopy is the title
     * text, which activityApplyTwoData replaces with its own text.
     */
    private var applyId = ""
    private var h5Link = ""
    private var appletsLink = ""
    private var shareCopy = ""
    // True once initPositioning located the device; the campaigns are asked for only then.
    private var isGetPosition = false

    override fun initView() {
        // The dialog is created only once here. Its callback requests information, and the reply
        // in informationData builds a new dialog that replaces this one.
        if (dialog == null) {
            dialog = goResumeDialog(requireContext(), {
                viewModel.information()
            })
        }
        // Reset on each view creation: the location counts as unknown, the second campaign may
        // show its dialog once more, and both campaign dialogs are rebuilt from the next reply.
        isGetPosition = false
        app.isFirstShareShow = true
        newWelfareDialog = null
        newWelfareTwoDialog = null
        // The fragment itself is the refresh and load-more listener, so onRefresh and onLoadMore
        // below handle both gestures.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener(this)
        setHeadVisibility(requireView().findViewById(R.id.top_view))

        requireView().findViewById<RecyclerView>(R.id.user_list).adapter= userAdapter
        // A logged-in user waits for the location check in initPositioning, which calls getData. A
        // guest gets a fixed default location written into app, and the list loads straight away.
        // The host must be MainActivity, since context is cast to it.
        if (app.isLogin) {
            initPositioning()
        } else {
            app.latitude = 30.742682
            app.longitude = 120.828825
            app.province = "浙江省"
            app.city = "嘉兴市"
            app.district = "南湖区"
            app.street = "大桥镇"
            app.address = "示例大道8号"

            getData()
            (context as MainActivity).oneLoginCheck()
        }

        // Ads run only when advertisementIsOpen is "1". The ad native object is created before
        // loadBannerAd because that method dereferences mTTAdNative with !!.
        if (app.advertisementIsOpen == "1") {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(activity)

            loadBannerAd(mCodeId)

        }

    }

    /**
     * initMonitor registers the reply observers. Each is tied to this fragment's lifecycle through
     * observe(this, ...).
     */
    override fun initData() {
        initMonitor()

    }

    override fun initListener() {
        // Campaign status reply. It updates the global ad switch, shows or hides the ad container,
        // then picks a campaign. A failure toasts its message unless the message is empty.
        viewModel.activityQueryIsOpenData.observe(this, Observer { state ->
            when (state) {
                is VmState.Success -> {
                    state.data?.let {
                        app.advertisementIsOpen = it.advertisementIsOpen

                        // A value of "2" hides the ad container, and any other value, including
                        // empty, shows it.
                        if (app.advertisementIsOpen == "2") {
                            requireView().findViewById<FrameLayout>(R.id.mExpressContainer).gone()
                        } else {
                            requireView().findViewById<FrameLayout>(R.id.mExpressContainer).visible()
                        }

                        // A first entry of "1" starts the first campaign, and any other first
                        // entry starts the second. An empty list clears shareActivityType and
                        // falls back to the resume prompt.
                        if (it.whereActivityIsOpen.size > 0) {
                            if (it.whereActivityIsOpen[0] == "1") {
                                shareActivityType = "1"
                                checkNewWelfareDialog()

                            } else {
                                shareActivityType = "2"
                                checkNewWelfareTwoDialog()

                            }
                        } else {
                            shareActivityType=""
                            showResumeDialog()
                        }
                    }
                }
                is VmState.Error -> {
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
                else -> {
                }
            }
        })


        requireView().findViewById<TextView>(R.id.tv_position).click {
            // PickerUtils returns the chosen region, and an empty areaCode means a whole city was
            // chosen. In both branches page goes back to 1 so the reply replaces the list, and
            // setNoMoreData(false) reopens paging after an earlier end of data.
            PickerUtils(mContext, viewModel) { province, city, area, cityCode, areaCode ->

                if (areaCode == "") {
                    // City-only branch: the query's area is cleared, while mAreaCode keeps its
                    // earlier value.
                    mCityName = city
                    mAreaName = area
                    mCityCode = cityCode

                    homeModel.city = mCityCode
                    homeModel.area = ""
                    homeModel.page = 1
                    getHomeGW()

                    val tvPosition = requireView().findViewById<TextView>(R.id.tv_position)
                    tvPosition.setText(mAreaName)
                } else {
                    mCityName = city
                    mAreaName = area
                    mCityCode = cityCode
                    mAreaCode = areaCode

                    homeModel.city = mCityCode
                    homeModel.area = mAreaCode
                    homeModel.page = 1
                    getHomeGW()

                    val tvPosition = requireView().findViewById<TextView>(R.id.tv_position)
                    tvPosition.setText("$mAreaName")
                }

                requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)

            }

        }

        // The two full-time views and the two part-time views share one handler body per type.
        // Each sets recruitType ("3" for full-time, "4" for part-time), type 0 and page 1, and
        // empties all filters. changeSelectStatus(5) removes every sort highlight, and the online
        // sort button is hidden for full-time.
        requireView().findViewById<TextView>(R.id.tv_qz_unselect).click {
            isPartWork = false
            changeSelectTitle(1)
            homeModel.page = 1
            homeModel.recruitType = "3"
            homeModel.type = 0
            homeModel.educationType = ""
            homeModel.experience = ""
            homeModel.positionInfoName = ""
            homeModel.positionName = ""
            homeModel.minSalary = ""
            homeModel.maxSalary = ""
            homeModel.startDay = ""
            homeModel.endDay = ""
            homeModel.positionId = ""
            homeModel.recruitOffline = ""
            changeSelectStatus(5)
            requireView().findViewById<RelativeLayout>(R.id.rr_online).gone()
            clearGwData()
            getHomeGW()
            // The list is scrolled to the top so the reloaded first page is in view.
            requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(View.FOCUS_UP)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)

        }
        //求职
        requireView().findViewById<TextView>(R.id.tv_qz_selected).click {
            isPartWork = false
            changeSelectTitle(1)
            homeModel.page = 1
            homeModel.recruitType = "3"
            homeModel.type = 0
            homeModel.educationType = ""
            homeModel.experience = ""
            homeModel.positionInfoName = ""
            homeModel.positionName = ""
            homeModel.minSalary = ""
            homeModel.maxSalary = ""
            homeModel.startDay = ""
            homeModel.endDay = ""
            homeModel.positionId = ""
            homeModel.recruitOffline = ""
            changeSelectStatus(5)
            requireView().findViewById<RelativeLayout>(R.id.rr_online).gone()
            clearGwData()
            getHomeGW()
            requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(View.FOCUS_UP)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)

        }
        //兼职
        requireView().findViewById<TextView>(R.id.tv_jz_selected).click {
            // The part-time handlers differ from the full-time ones only in isPartWork true, title
            // state 0, recruitType "4" and a visible rr_online button.
            isPartWork = true
            changeSelectTitle(0)
            homeModel.page = 1
            homeModel.recruitType = "4"
            homeModel.type = 0
            homeModel.educationType = ""
            homeModel.experience = ""
            homeModel.positionInfoName = ""
            homeModel.positionName = ""
            homeModel.minSalary = ""
            homeModel.maxSalary = ""
            homeModel.startDay = ""
            homeModel.endDay = ""
            homeModel.positionId = ""
            homeModel.recruitOffline = ""
            changeSelectStatus(5)
            requireView().findViewById<RelativeLayout>(R.id.rr_online).visible()
            clearGwData()
            getHomeGW()
            requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(View.FOCUS_UP)

            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
        }


        requireView().findViewById<TextView>(R.id.tv_jz_unselect).click {
            isPartWork = true
            changeSelectTitle(0)
            homeModel.page = 1
            homeModel.recruitType = "4"
            homeModel.type = 0
            homeModel.educationType = ""
            homeModel.experience = ""
            homeModel.positionInfoName = ""
            homeModel.positionName = ""
            homeModel.minSalary = ""
            homeModel.maxSalary = ""
            homeModel.startDay = ""
            homeModel.endDay = ""
            homeModel.positionId = ""
            homeModel.recruitOffline = ""
            changeSelectStatus(5)
            requireView().findViewById<RelativeLayout>(R.id.rr_online).visible()
            clearGwData()
            getHomeGW()
            requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(View.FOCUS_UP)

            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
        }

        // Each sort button pairs a highlight index with a query type: suggested is 0 and type 6,
        // online is 1 and type 4, newest is 2 and type 3. clearHomeSortData keeps the tab's
        // recruitType, so a sort change stays within full-time or part-time.
        requireView().findViewById<RelativeLayout>(R.id.rr_suggest).click {
            changeSelectStatus(0)
            homeModel.page = 1
            homeModel.type = 6
            clearHomeSortData()
            clearGwData()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
            getHomeGW()
        }
        requireView().findViewById<RelativeLayout>(R.id.rr_online).click {
            changeSelectStatus(1)
            homeModel.page = 1
            homeModel.type = 4
            clearHomeSortData()
            clearGwData()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
            getHomeGW()
        }
        requireView().findViewById<RelativeLayout>(R.id.rr_new).click {
            changeSelectStatus(2)
            homeModel.type = 3
            homeModel.page = 1
            clearHomeSortData()
            clearGwData()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
            getHomeGW()
        }
        // After the location check passes, type is set to 1 in the shared query and a JSON copy
        // goes to the nearby sheet. homeModel keeps type 1 afterwards until another action resets
        // it.
        requireView().findViewById<RelativeLayout>(R.id.rr_near).click {
            //检查定位权限后打开附近岗位
            uni.UNIAF9CAB0.utils.isGetPosition(mContext) {
                homeModel.type = 1
                val bundle =  Bundle()
                bundle.putString("homeQzModel", Gson().toJson(homeModel))
                val nearlyFragment = homeQzNearlyFragment()
                nearlyFragment.arguments=bundle
                nearlyFragment.show(childFragmentManager, "ny")
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rr_sx).click {
            //检查定位权限后打开筛选
            uni.UNIAF9CAB0.utils.isGetPosition(mContext) {
                homeQzLocalTeamFragment().show(childFragmentManager, "ny")
            }
        }


        // Guests are sent to login. Logged-in users request share info, and ShareInfoObserver
        // handles the reply.
        requireView().findViewById<ImageView>(R.id.go_scan).click {
            if (!app.isLogin) {
                activity?.let { it.startActivity(Intent(it, loginActivity::class.java)) }
            } else {
                viewModel.shareInfo()
            }
        }

        userAdapter.apply {
            addChildClickViewIds(R.id.img_jd)
            // Tapping img_jd opens the row's enrollUrl in the web page activity. position indexes
            // userAdapter.data.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.img_jd -> {
                        activity?.let {
                            it.startActivity(
                                Intent(it, OpenJobWebActivity::class.java)
                                    .putExtra("url", userAdapter.data[position].enrollUrl)
                            )
                        }
                    }
                    else -> {
                        //do-nothing
                    }
                }
            }

            // A row tap opens the job detail with the row's recruitId and type "1".
            setOnItemClickListener { adapter, view, position ->
                val bundle = Bundle()
                bundle.putString("recruitId", userAdapter.data[position].recruitId)
                bundle.putString("type", "1")
                val intent = Intent(requireActivity(), QzGwCustomDetailActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        requireView().findViewById<MoveImageView>(R.id.tcv_select).click {
            requireView().findViewById<NestedScrollView>(R.id.ns_view).fullScroll(View.FOCUS_UP)

        }

        requireView().findViewById<XUIRelativeLayout>(R.id.scan_view).click {

            // Taps within 500 ms of lastTime are dropped. Example: a tap at 10 000 ms after one at
            // 9 700 ms gives 300, which is not above 500, so no second search screen opens. The
            // search screen gets the current query as JSON plus the part-time flag.
            if (System.currentTimeMillis() - lastTime > minTime) {
                activity?.let {
                    it.startActivity(
                        Intent(it, SearchActivity::class.java)
                            .putExtra("model", Gson().toJson(homeModel))
                            .putExtra("isPartWork", isPartWork)
                    )
                }
                lastTime = System.currentTimeMillis()
            }
        }

        // Clearing the search text empties the keyword and reloads the list, leaving the rest of
        // the query unchanged.
        requireView().findViewById<ImageView>(R.id.img_clear).click {

            requireView().findViewById<TextView>(R.id.tv_search).text = ""
            requireView().findViewById<TextView>(R.id.tv_search_content).visible()
            requireView().findViewById<TextView>(R.id.tv_search).gone()
            homeModel.keyword = ""
            getHomeGW()
            requireView().findViewById<ImageView>(R.id.img_clear).gone()
        }

        requireView().findViewById<ImageView>(R.id.img_zt_icon).click {
            if (!app.isLogin) {
                activity?.let { it.startActivity(Intent(it, loginActivity::class.java)) }
            } else {
                activity?.let { it.startActivity(Intent(it, ShareHelpActivity::class.java)) }
            }

        }


        requireView().findViewById<NestedScrollView>(R.id.ns_view).setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            // Past 425 px of scroll, the floating icon switches to its campaign image when
            // isLinkActivity is set, and the countdown row rr_time_show is shown for that campaign
            // and hidden otherwise. At 425 or less, the row is hidden and the default icon
            // returns. The visibility checks skip calling visible or gone when the row is already
            // in that state.
            override fun onScrollChange(
                scrollView: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {

                if (scrollY > 425) {
                    if (isLinkActivity) {
                        requireView().findViewById<ImageView>(R.id.img_zt_icon).setImageResource(R.mipmap.home_zt_icon2)
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_zt_icon)
                            .setImageResource(R.mipmap.home_zt_icon)
                    }
                    isAnimalOpen = true
                    if (isLinkActivity) {
                        if (requireView().findViewById<RelativeLayout>(R.id.rr_time_show).visibility == View.GONE) {
                            requireView().findViewById<RelativeLayout>(R.id.rr_time_show).visible()
                        }
                    } else {
                        if (requireView().findViewById<RelativeLayout>(R.id.rr_time_show).visibility == View.VISIBLE) {
                            requireView().findViewById<RelativeLayout>(R.id.rr_time_show).gone()
                        }
                    }
                } else {
                    if (requireView().findViewById<RelativeLayout>(R.id.rr_time_show).visibility == View.VISIBLE) {
                        requireView().findViewById<RelativeLayout>(R.id.rr_time_show).gone()
                    }
                    requireView().findViewById<ImageView>(R.id.img_zt_icon)
                        .setImageResource(R.mipmap.home_zt_icon)
                    isAnimalOpen = false
                }
            }

        })
    }

    private fun hideImage() {
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(
                requireView().findViewById<ImageView>(R.id.img_zt_icon),
                "translationX",
                dp2px(53f).toFloat()
            )
        }
        showAnimator?.cancel()
        hideAnimator?.setDuration(600)
        if (isHideAnimatorStatus == 0) {
            hideAnimator?.start()
        }
        hideAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                isHideAnimatorStatus = 2
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                isHideAnimatorStatus = 1
            }
        })

    }

    private fun showImage() {
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(
                requireView().findViewById<ImageView>(R.id.img_zt_icon),
                "translationX",
                0f
            )
        }
        hideAnimator?.cancel()
        showAnimator?.setDuration(600)
        showAnimator?.start()
        showAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                isHideAnimatorStatus = 0
            }
        })
    }

    private fun lastPosUpdate() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(300, 300) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                requireView().findViewById<ImageView>(R.id.img_zt_icon).visible()
            }
        }
        countDownTimer?.start()


    }

    /**
     * Each return to the screen asks again for campaign status while the user is logged in.
     * queryActivityIsOpen drops calls that come within 500 ms of the last one.
     */
    override fun onResume() {
        if (app.isLogin) {
            queryActivityIsOpen()
        }

        super.onResume()
    }


    /**
     * Showing the fragment again after a fragment transaction hid it does the same.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (app.isLogin) {
                queryActivityIsOpen()
            }
        }
    }

    private fun queryActivityIsOpen() {
        val currentTime = System.currentTimeMillis()
        // Example: onResume at 20 000 ms sets lastTime; onHiddenChanged at 20 300 ms sees 300,
        // which is not above 500, so it sends nothing.
        if ((currentTime - lastTime > minTime)) {
            lastTime = currentTime
            viewModel.activityQueryIsOpen()
        }
    }

    /**
     * Asks for the first campaign only while MainActivity's selected tab is 0 and the location is
     * known. The coordinates go as strings, and the reply lands in recordActivitiesData.
     */
    private fun checkNewWelfareDialog() {
        if ((mContext as MainActivity).currentSelectPosition == 0) {
            if (isGetPosition) {
                viewModel.recordActivities(app.latitude.toString(), app.longitude.toString())
            }

        }

    }

    /**
     * Same gate for the second campaign. The reply lands in recordActivitiesTwoData.
     */
    private fun checkNewWelfareTwoDialog() {
        if ((mContext as MainActivity).currentSelectPosition == 0) {
            if (isGetPosition) {
                viewModel.recordActivitiesTwo(app.latitude.toString(), app.longitude.toString())
            }

        }

    }

    /**
     * 完善简历弹框
     */
    private fun showResumeDialog() {
        // Skipped when the stored flag is_qz_home_launch is true or the user is a guest. The
        // current dialog is dismissed before the resume request, and HomeQzResumeTypesObserver
        // handles the reply.
        if (!SPUtils.getInstance().getBoolean("is_qz_home_launch", false)) {
            if (app.isLogin) {
                dialog?.dismiss()
                viewModel.getResume()
            }

        }
    }

    /**
     * Refreshes one job row. It sends the recruit id from the bus event with the coordinates, and
     * oneFrontPageData swaps in the matching row.
     */
    fun oneFrontPage() {
        if (app.isLogin) {
            if (mCurretRecruitId != "") {
                viewModel.oneFrontPage(
                    mCurretRecruitId,
                    app.latitude.toString(),
                    app.longitude.toString()
                )
            }


        }

    }

    private fun showActivityTip(isOpen: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.rr_activity_tip).gone()

    }


    fun initMonitor() {

        //岗位列表数据监听
        viewModel.getHomeUsersData.observe(this, UserListObserver(this, this))

        //活动规则获取结果数据监听
        viewModel.activityRuleData.observe(this, vmObserverLoading {
            // A rule reply opens the rule page with its content and image.
            it?.let {
                activity?.let { act -> act.startActivity(Intent(act, ShareRuleActivity::class.java).putExtra("content", it.content).putExtra("img", it.img)) }
            }
        })

        //兑换记录获取结果数据监听
        viewModel.exchangeRecordModelData.observe(this, vmObserverLoading {
            it?.let {

            }
        })

        //新手兑换记录获取结果数据监听
        viewModel.getNoviceExchangeRecordModelData.observe(this, vmObserverLoading {
            it?.let {
                mList = it.noviceExchangeRecordList


            }
        })

        viewModel.getActivityRecordData.observe(this, vmObserverLoading {
            it?.let {
                ruleId = it[0].id

            }
        })

        // First campaign reply. isClose "2" is treated as the campaign being available; when it is
        // not, the resume prompt is asked for if ads are on. A user who has already shared, or
        // whose isOnBoarding is "2", gets the resume prompt (with ads on) and no campaign dialog.
        viewModel.recordActivitiesData.observe(this, vmObserverDefault {
            it?.let {
                val isGetData = it.isClose == "2"
                val haveAd = app.advertisementIsOpen == "1"
                if (isGetData) {
                    if (it.state == "1" && it.isShare == "1" || it.isOnBoarding == "2") {
                        showActivityTip(false)
                    } else {
                        showActivityTip(true)
                    }

                } else {
                    if (haveAd)
                        showResumeDialog()
                }

                if (it.isShare == "1") { //分享过了不显示分享弹框
                    if (haveAd)
                        showResumeDialog()
                    return@let
                } else if (it.isOnBoarding == "2") { //入职后不显示分享弹框
                    if (haveAd)
                        showResumeDialog()
                    return@let
                }

                // Past those exits, the reply's id becomes ruleId. The dialog is built only on the
                // first such reply, and later replies reuse it. Its claim action sends
                // activityApply only when the campaign was available at build time.
                ruleId = it.id

                if (newWelfareDialog == null) {
                    newWelfareDialog = NewWelfareDialog(mContext, it, isGetData, 1, {
                        if (isGetData) {
                            viewModel.activityApply(
                                app.latitude.toString(),
                                app.longitude.toString(),
                                1
                            )
                        }

                    }, {
                        viewModel.activityRule()

                    }, { state, recruitId, id ->
                        viewModel.getShareRecord(recruitId)
                    })
                }
                (mContext as MainActivity).let {
                    // The dialog shows only on tab 0. isNoviceProcess is consumed once: with the
                    // stored hasGetRedList flag the novice record list is fetched, and otherwise
                    // the countdown starts.
                    if (it.currentSelectPosition == 0) {
                        newWelfareDialog?.show()
                        if (app.isNoviceProcess) {
                            app.isNoviceProcess = false
                            if (SPUtils.getInstance()
                                    .getBoolean("hasGetRedList", false)
                            ) {
                                viewModel.getNoviceExchangeRecord()
                            } else {
                                startTime()
                            }

                        }
                    }
                }


            }
        })


        // Second campaign reply. All share fields and the countdown are refreshed from it before
        // the fragment decides whether to show its dialog.
        viewModel.recordActivitiesTwoData.observe(this, Observer { state ->
            when (state) {
                is VmState.Success -> {
                    state.data?.let {
                        val isGetData = it.isClose == "2"
                        // buttonState drives the second campaign: "1" claim, "2" share to friends,
                        // "3" open the detail page.
                        // The countdown ticks on an IO thread, so the new value is set under its
                        // lock.
                        synchronized(this@homeQzFragment) { mTime = TimeAnalyseUtils.getEndTime(it.time) }
                        isLinkActivity = (it.buttonState == "2")
                        activityTwoStatus = it.buttonState
                        applyId = it.applyId ?: ""
                        h5Link = it.h5Link
                        appletsLink = it.appletsLink
                        shareCopy = it.shareCopy
                        // When the campaign is available, state "1" always shows the dialog, and
                        // other states show it only while isFirstShareShow is true, which is
                        // cleared here. Example: two replies with state "2" show the dialog once,
                        // until initView, logout or a claim sets the flag back. When it is not
                        // available, the resume prompt is asked for.
                        if (isGetData) {
                            if (it.buttonState == "1") {
                                showActivityTwoDialog(it)
                            } else if (app.isFirstShareShow) {
                                app.isFirstShareShow = false
                                showActivityTwoDialog(it)
                            }

                        } else {
                            showResumeDialog()

                        }
                    }
                }
                is VmState.Error -> {
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
                else -> {
                }
            }
        })

        //领取活动区域数据监听
        viewModel.activityApplyData.observe(this, vmObserverLoading {
            // A successful first-campaign claim opens the help page, closes the campaign dialog
            // and asks for the resume prompt.
            it?.let {
                activity?.let { act -> act.startActivity(Intent(act, ShareHelpActivity::class.java)) }
                newWelfareDialog?.dismiss()
                showResumeDialog()

            }
        })
        //领取活动区域数据监听
        viewModel.activityApplyTwoData.observe(this, vmObserverLoading {
            // A successful second-campaign claim replaces the share title with the reply's text
            // and opens the share menu.
            it?.let {
                shareCopy = it.ifWeCharNews
                shareMenuTwoDialog()

            }
        })


        //获取区县区域数据监听
        viewModel.getCityDistrictData.observe(this, vmObserverLoading {
            // The district reply fills every app location field, then getData runs again. With
            // app.cityCode now set, getData takes its list-loading branch instead of asking for
            // the district.
            it?.let {
                app.areaInitName = it.areaName
                app.addressAreaCode = it.areaCode
                app.addressCode = it.cityCode
                app.addressName = it.cityName
                app.cityName = it.cityName
                app.areaName = it.areaName
                app.cityCode = it.cityCode
                app.areaCode = it.areaCode
                app.province = it.fullName
                app.provinceCode = it.province
                app.addressPorvice = it.fullName
                app.addressProviceCode = it.province
                getData()
            }
        })

        //确认订单区域数据监听
        viewModel.updateOrderStatusQzData.observe(this, vmObserverLoading {
            // After an order status update, the search box and keyword are cleared and the list is
            // reloaded with paging reopened.
            it?.let {
                dialog?.dismiss()
                requireView().findViewById<TextView>(R.id.tv_search).text = ""
                requireView().findViewById<ImageView>(R.id.img_clear).gone()
                homeModel.keyword = ""
                getHomeGW()
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
                    .setNoMoreData(false)

            }
        })

        //监听简历订单列表数据
        viewModel.getResumeData.observe(this, HomeQzResumeTypesObserver(this, this))

        viewModel.activityQueryTeamIsOpenData.observe(this, vmObserverDefault {
            it?.let {

            }
        })

        //当前订单区域数据监听
        viewModel.nowOrderData.observe(this, vmObserverLoading {
            // When part-time is selected, the part-time detail opens with jobId and id; for
            // full-time, the order detail opens with id only.
            it?.let { order ->
                activity?.let { act ->
                    if (isPartWork) {
                        act.startActivity(
                            Intent(act, buyWorkDetailActivity::class.java)
                                .putExtra("jobId", order.jobId)
                                .putExtra("id", order.id)
                        )
                    } else {
                        act.startActivity(
                            Intent(act, orderDetailActivity::class.java)
                                .putExtra("id", order.id)
                        )
                    }
                }

            }
        })

        //确认领取试工区域数据监听
        viewModel.putInsetapplytemporaryjobData.observe(this, vmObserverFragmentError({
            showToast(it.errorMsg)

        }) {
            // Success builds an EnrollRefreshModel with status "2" from the reply. A new success
            // dialog is made for each reply, while the share dialog is built on the first reply
            // and then reused. The success dialog's callback shows the share dialog, which is
            // assigned right after the success dialog is shown.
            it?.let {
                val enrollModel = EnrollRefreshModel(
                    it.recruitId,
                    "2",
                    it.companyName,
                    it.name,
                    it.workingDays,
                    it.workingHours,
                    it.city,
                    it.area,
                    it.detailed
                )
                enrollSuccessDialog = EnrollSuccessDialog(mContext, enrollModel) {
                    shareDialog?.show()
                }
                enrollSuccessDialog?.show()

                if (shareDialog == null) {
                    shareDialog = pullDialog(mContext, enrollModel) { content ->
                        mContent = content
                    }
                }
            }
        })

        //收藏岗位区域数据监听
        viewModel.collectJobData.observe(this, vmObserverLoading {
            it?.let {

            }
        })
        //简历投递区域数据监听
        viewModel.insetCastresumeData.observe(this, vmObserverLoading {
            it?.let {
                // Same pattern for a sent resume, with the reply itself used as the model.
                enrollSuccessDialog = EnrollSuccessDialog(mContext, it) {
                    shareDialog?.show()
                }
                enrollSuccessDialog?.show()
                if (shareDialog == null) {
                    shareDialog = pullDialog(mContext, it) { content ->
                        mContent = content

                    }
                }


            }
        })

        viewModel.userData.observe(this, vmObserverLoading { state ->
            state?.let {

            }
        })

        //首页banner数据监听
        viewModel.shufflingData.observe(this, vmObserverDefault {
            it?.let {

            }
        })

        //檢測是否達成組队工作數據監聽
        viewModel.judgeTeamWorkData.observe(this, vmObserverLoading {
            it?.let {
                // The team-work page opens only when either list in the reply has entries, and the
                // whole reply travels to it as JSON.
                if (it.jobDiffDtos.size > 0 || it.extra.size > 0) {

                    activity?.let { act ->
                        act.startActivity(
                            Intent(act, pullDialogActivity::class.java)
                                .putExtra("data", Gson().toJson(it))
                        )
                    }

                }
            }
        })

        //獲取分享消息數據監聽
        viewModel.shareInfoData.observe(this, ShareInfoObserver(this))

        //獲取資料消息數據監聽
        viewModel.informationData.observe(this, vmObserverLoading {
            // Each information reply builds a new resume dialog whose callback repeats the
            // request, fills it with the reply and the member flag, and shows it.
            it?.let {
                dialog = goResumeDialog(requireContext(), {
                    viewModel.information()
                })
                dialog?.setData(it, isOpenQzMember)?.show()
            }
        })

        //查询是否是求职会员
        viewModel.qzIsMemberData.observe(this, Observer { state ->
            when (state) {
                is VmState.Success -> {
                    // A missing isValid leaves the flag empty.
                    isOpenQzMember = state.data?.isValid ?: ""
                }
                is VmState.Error -> {
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
                else -> {
                }
            }
        })

        //获取岗位信息
        viewModel.oneFrontPageData.observe(this, Observer { state ->
            when (state) {
                is VmState.Success -> {
                    state.data?.let {
                        // Replaces the first row with the same recruitId and redraws the whole
                        // list. The loop stops at that row, and a reply that matches no row
                        // changes nothing.
                        try {
                            for (i in userLists.indices) {
                                if (userLists[i].recruitId == it.recruitId) {
                                    userLists[i] = it
                                    userAdapter.notifyDataSetChanged()
                                    break
                                }
                            }

                        } catch (e: Exception) {

                        }
                    }
                }
                is VmState.Error -> {
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                }
                else -> {
                }
            }
        })


        // Another screen posts a recruit id here to have that row refreshed. The value is read
        // with toString.
        ElegantBus.getDefault("updateQzSingleData")
            .observe(this, object : ObserverWrapper<Any>() {
                override fun onChanged(data: Any?) {
                    mCurretRecruitId = data.toString()
                    oneFrontPage()

                }

            })
        // Only the two login-state strings act. Logout forgets the campaign dialog, stops the
        // countdown, hides the tip and lets the second campaign's dialog show again; login asks
        // again for campaign status. Both then re-run the location check, which reloads the list.
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(data: Any?) {
                if (data != null && data is String) {
                    if (data == "登录成功" || data == "退出登录") {
                        if (data == "退出登录") {
                            newWelfareDialog = null
                            mjob?.cancel()
                            mjob = null
                            requireView().findViewById<RelativeLayout>(R.id.rr_activity_tip).gone()
                            app.isFirstShareShow = true
                        } else {
                            queryActivityIsOpen()
                        }
                        initPositioning()
                    }
                }
            }
        })


    }

    /**
     * Resets all four sort labels to grey, hides their underlines and dims the filter icon. Then 0
     * to 3 highlight one sort label with its underline and reset the filter button, 4 highlights
     * the filter button, and any other value, such as the 5 used by tabs and getData, only resets
     * the filter button. Exceptions, for example from requireView when there is no view, are
     * printed and swallowed.
     */
    fun changeSelectStatus(position: Int) {
        try {
            requireView().findViewById<TextView>(R.id.tv_sx1)
                .setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<TextView>(R.id.tv_sx2)
                .setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<TextView>(R.id.tv_sx3)
                .setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<TextView>(R.id.tv_sx4)
                .setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<ImageView>(R.id.img_sx)
                .setImageResource(R.mipmap.home_sx_dim)

            requireView().findViewById<View>(R.id.view1).gone()
            requireView().findViewById<View>(R.id.view2).gone()
            requireView().findViewById<View>(R.id.view3).gone()
            requireView().findViewById<View>(R.id.view4).gone()
            when (position) {
                0 -> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)
                        .setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx1)
                        .setTextColor(Color.parseColor("#ff272727"))
                    requireView().findViewById<View>(R.id.view1).visible()
                }
                1 -> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)
                        .setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx2)
                        .setTextColor(Color.parseColor("#ff272727"))
                    requireView().findViewById<View>(R.id.view2).visible()
                }
                2 -> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)
                        .setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx3)
                        .setTextColor(Color.parseColor("#ff272727"))
                    requireView().findViewById<View>(R.id.view3).visible()
                }
                3 -> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)
                        .setImageResource(R.mipmap.home_sx_icon_dim)
                    requireView().findViewById<TextView>(R.id.tv_sx4)
                        .setTextColor(Color.parseColor("#ff272727"))
                    requireView().findViewById<View>(R.id.view4).visible()
                }
                4 -> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sxed_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FF0F76FF"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)
                        .setImageResource(R.mipmap.home_sx_icon)
                    requireView().findViewById<ImageView>(R.id.img_sx)
                        .setImageResource(R.mipmap.home_sx)
                }
                else -> {
                    requireView().findViewById<RelativeLayout>(R.id.rr_sx)
                        .setBackgroundResource(R.drawable.home_sx_shape)
                    requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                    requireView().findViewById<TextView>(R.id.tv_sx_title)
                        .setTextColor(Color.parseColor("#FF999999"))
                    requireView().findViewById<ImageView>(R.id.img_sx_arrow)
                        .setImageResource(R.mipmap.home_sx_icon_dim)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getLayoutID(): Int {
        return R.layout.home_qz
    }


    override fun initViewModel() {
        // Scoped to this fragment, so the view model and its LiveData live as long as the
        // fragment, not the activity.
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }


    /**
     * Single exit for list requests. homeModel goes out as it stands, so callers set page and
     * filters first.
     */
    fun getHomeGW() {
        viewModel.getHomeUsers(homeModel)


    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh restarts at page 1 and reloads the banner with its last region.
        homeModel.page = 1
        getHomeGW()
        viewModel.getShuffling(bannerModel)

    }

    /**
     * 加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Paging continues while the adapter holds fewer rows than total. Example: with total 45
        // and 40 rows, page moves from 2 to 3 and is requested; at 45 rows the layout is told
        // there is no more data.
        if (userAdapter.data.size < total) {
            homeModel.page = homeModel.page + 1
            getHomeGW()

        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    fun clearGwData() {
        // Empties every edit filter field and its selection list. It runs with each list rebuild.
        editGwModel.payMethod = ""
        editGwModel.recruitType = ""
        editGwModel.leftName = ""
        editGwModel.educationType = ""
        editGwModel.recruitWork = ""
        editGwModel.experience = ""
        editGwModel.max_salary = ""
        editGwModel.min_salary = ""
        editGwModel.startDay = ""
        editGwModel.endDay = ""
        editGwModel.gwSelectModel.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For a result with request code 1025, a toast confirms when isGranted reports true for
        // the install and storage permissions.
        if (requestCode == 1025) {
            // 判断当前有没有安装未知应用来源的权限
            if (XXPermissions.isGranted(
                    mContext,
                    "android.permission.REQUEST_INSTALL_PACKAGES",
                    "android.permission.MANAGE_EXTERNAL_STORAGE"
                )
            ) {
                showToast("自动安装权限授权成功")

            }
        }
    }

    /**
     * Shows one selected title and one unselected title: 0 marks part-time as selected, 1 marks
     * full-time, and 2 shows only the selected full-time title. Other values change nothing.
     */
    private fun changeSelectTitle(position: Int) {
        when (position) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_qz_unselect).visible()
                requireView().findViewById<TextView>(R.id.tv_jz_selected).visible()
                requireView().findViewById<TextView>(R.id.tv_jz_unselect).gone()
                requireView().findViewById<TextView>(R.id.tv_qz_selected).gone()
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_qz_unselect).gone()
                requireView().findViewById<TextView>(R.id.tv_jz_selected).gone()
                requireView().findViewById<TextView>(R.id.tv_jz_unselect).visible()
                requireView().findViewById<TextView>(R.id.tv_qz_selected).visible()
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_qz_unselect).gone()
                requireView().findViewById<TextView>(R.id.tv_jz_selected).gone()
                requireView().findViewById<TextView>(R.id.tv_jz_unselect).gone()
                requireView().findViewById<TextView>(R.id.tv_qz_selected).visible()
            }
        }
    }

    private fun getCityCode(): String {
        //先拿到数据源
        var cityCode = "330400"
        var dateSource = utils.getJson(mContext, "city_local_city.json")

        val type: Type = object : TypeToken<ArrayList<ProvinceBean>>() {}.type
        val provinces: ArrayList<ProvinceBean>? =
            Gson().fromJson(dateSource, type)
        if (provinces != null && provinces.size > 0) {
            for (i in provinces.indices) {
                val provinceBean = provinces[i]
                if (provinceBean.name.contains(app.province)) {
                    for (j in provinceBean.cityList.indices) {
                        val cityBean: CityBean = provinceBean.cityList[j]
                        if (cityBean.name == app.city) {
                            cityCode = cityBean.id
                            break
                        }
                    }
                    break
                }
            }
        }
        return cityCode
    }

    /**
     * Parses yyyy-MM-dd through a ParsePosition, so a string that does not match returns null
     * instead of throwing.
     */
    fun strToDate(strDate: String): Date? {
        val formatter =
            SimpleDateFormat("yyyy-MM-dd")
        val pos = ParsePosition(0)
        return formatter.parse(strDate, pos)
    }

    private fun getTime(date: Date): String {
        val formatter =
            SimpleDateFormat("yyyy年MM月dd日")
        return formatter.format(date)
    }

    /**
     * recruitType is normalized: "3" stays, and any other value, "4" or empty, becomes "4". All
     * other filters are emptied, while type and page are left to the caller.
     */
    fun clearHomeSortData() {
        if (homeModel.recruitType != "3") {
            homeModel.recruitType = "4"
        }
        homeModel.sex = ""
        homeModel.educationType = ""
        homeModel.experience = ""
        homeModel.positionInfoName = ""
        homeModel.positionName = ""
        homeModel.minSalary = ""
        homeModel.maxSalary = ""
        homeModel.startDay = ""
        homeModel.endDay = ""
        homeModel.positionId = ""
        homeModel.ageScope = ""
        homeModel.recruitOffline = ""
    }


    private fun startTime() {
        // A second call while a job exists does nothing, so only one countdown runs at a time.
        if (mjob == null) {
            mjob = Run.onIOInterval({
                // Ticks once per 1000 ms and decrements mTime. At 0 it clamps to 0 and cancels
                // itself, so the display stops at 00:00:00. The campaign response sets mTime on the
                // main thread, so the decrement holds the same lock.
                synchronized(this@homeQzFragment) {
                    mTime = mTime - 1
                    if (mTime < 0) {
                        mTime = 0
                        mjob?.cancel()
                    } else {
                        // UI writes move to the main thread through lifecycleScope, and
                        // timeConversion fills the three fields.
                        lifecycleScope.launch(Dispatchers.Main) {
                            timeConversion(mTime)
                        }


                    }
                }

            }, 1000L)
        }
    }


    override fun onDestroyView() {
        // Cancels the timer and the countdown job and clears mjob, so a later startTime creates a
        // fresh job.
        dismissLoadingDialog()
        countDownTimer?.cancel()
        mjob?.cancel()
        mjob = null
        // The share listener is global, so an empty one takes the place of this fragment's.
        WeChatShareUtil.setOnWXShareListener(object : OnWXShareListener {
            override fun onShare(success: Boolean) {}
        })
        super.onDestroyView()

    }

    /**
     * Worked examples: 3725 s gives 1 h, and the remainder of 125 gives 2 min and 5 s, shown as
     * 01, 02, 05. 59 s takes the lower branch and shows 00, 00, 59. Hours of 10 or more are shown
     * unpadded, so 36000 s shows 10, 00, 00.
     */
    private fun timeConversion(time: Int) {
        val minuteBase: Int = 60
        val hourBase: Int = 3600

        var hour = 0 //时
        var minutes = 0 //分钟
        var second = 0 //秒钟
        // Counts of one hour or more take the hour branch. Anything below 3600 is split only into
        // minutes and seconds, so the hour field shows "00".
        if (time >= hourBase) {
            hour = time / hourBase
            var temp = time % hourBase
            if (temp != 0) {
                if (temp >= minuteBase) {
                    minutes = temp / minuteBase
                    temp %= minuteBase
                    if (temp != 0) {
                        second = temp
                    }
                } else {
                    second = temp
                }
            }
        } else {
            minutes = time / minuteBase
            second = time % minuteBase
        }

        // Each field is padded to two digits when it is below 10.
        if (hour > 0) {
            if (hour < 10) {
                mHour = "0${hour}"
            } else {
                mHour = "${hour}"
            }
        } else {
            mHour = "00"
        }
        if (minutes < 10) {
            mMinutes = "0${minutes}"
        } else {
            mMinutes = "${minutes}"
        }
        if (second < 10) {
            mSecond = "0${second}"
        } else {
            mSecond = "${second}"
        }

        requireView().findViewById<TextView>(R.id.tv_hour).setText(mHour)
        requireView().findViewById<TextView>(R.id.tv_minutes).setText(mMinutes)
        requireView().findViewById<TextView>(R.id.tv_second).setText(mSecond)


    }


    /**
     * 分享菜单
     */
    private fun shareMenuDialog() {
        ShareHelpMenuDialog(
            mContext,
            (context as MainActivity).mainViewModel,
            applyId,
            1,
            {
                WeChatShareUtil.shareWxMini(
                    mContext,
                    shareCopy,
                    appletsLink,
                    wxHelpUtils.thumbMini
                )


            },
            {
                link = WeChatShareUtil.Link(mContext, shareCopy, h5Link, R.mipmap.icon, shareCopy)
                WeChatShareUtil.shareLinkToCircle(mContext, link)
            },
            {
                val myClipboard: ClipboardManager =
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                myClipboard.setText(h5Link)
                showToast("复制成功")
            }).show()

        WeChatShareUtil.setOnWXShareListener(object : OnWXShareListener {
            override fun onShare(success: Boolean) {
                if (shareActivityType == "1") {
                    activity?.let { it.startActivity(Intent(it, ShareHelpActivity::class.java)) }
                    newWelfareDialog?.dismiss()
                    showResumeDialog()
                    if (success) showToast("分享成功") else showToast("分享失败")
                } else {
                    activity?.let { it.startActivity(Intent(it, ShareHelpTwoActivity::class.java)) }
                    newWelfareTwoDialog?.dismiss()
                    showResumeDialog()
                    if (success) showToast("分享成功") else showToast("分享失败")
                }

            }
        })
    }

    /**
     * 第二个分享菜单
     */
    private fun shareMenuTwoDialog() {
        // The second campaign's share menu gets the current applyId and the seconds left. Its
        // three actions share to a mini program with shareCopy and appletsLink, share h5Link as a
        // link to the circle, or copy h5Link to the clipboard.
        ShareHelpMenuTwoDialog(
            mContext,
            (context as MainActivity).mainViewModel,
            applyId,
            mTime,
            shareWx = {
                WeChatShareUtil.shareWxMini(
                    mContext,
                    shareCopy,
                    appletsLink,
                    wxHelpUtils.thumbMiniTwo
                )


            },
            shareCircle = {
                link = WeChatShareUtil.Link(mContext, shareCopy, h5Link, R.mipmap.icon, shareCopy)
                WeChatShareUtil.shareLinkToCircle(mContext, link)
            },
            copyLink = {
                val myClipboard: ClipboardManager =
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                myClipboard.setText(h5Link)
                showToast("复制成功")
            }).show()

        // The share listener is global and is replaced each time the menu opens. After any share
        // result it opens the help page for the campaign in shareActivityType, closes that
        // campaign's dialog, asks for the resume prompt and toasts the outcome. onDestroyView
        // swaps in an empty listener.
        WeChatShareUtil.setOnWXShareListener(object : OnWXShareListener {
            override fun onShare(success: Boolean) {
                if (shareActivityType == "1") {
                    activity?.let { it.startActivity(Intent(it, ShareHelpActivity::class.java)) }
                    newWelfareDialog?.dismiss()
                    showResumeDialog()
                    if (success) showToast("分享成功") else showToast("分享失败")
                } else {
                    activity?.let { it.startActivity(Intent(it, ShareHelpTwoActivity::class.java)) }
                    newWelfareTwoDialog?.dismiss()
                    showResumeDialog()
                    if (success) showToast("分享成功") else showToast("分享失败")
                }

            }
        })
    }


    private fun showActivityTwoDialog(model: ShareHelpTwoModel) {
        // applyId, or empty when it is null, becomes ruleId for the record action.
        ruleId = model.applyId ?: ""

        // The dialog is built on the first reply and refreshed with setDataShow after that. A
        // positive click acts on activityTwoStatus as read at click time, and state "1" also sets
        // isFirstShareShow back so the next reply shows the dialog. A negative click asks for the
        // resume prompt.
        if (newWelfareTwoDialog == null) {
            newWelfareTwoDialog = NewWelfareTwoDialog(mContext, model, onClick = { flag ->
                if (flag) {
                    if (activityTwoStatus == "1") { //立即领取
                        app.isFirstShareShow = true
                        viewModel.activityApplyTwo(
                            app.latitude.toString(),
                            app.longitude.toString()
                        )
                    } else if (activityTwoStatus == "2") { //分享给好友
                        shareMenuTwoDialog()
                    } else if (activityTwoStatus == "3") {
                        newWelfareTwoDialog?.dismissDialog()
                        activity?.let { act -> act.startActivity(Intent(act, ShareHelpTwoActivity::class.java)) }
                    }
                } else {


                    showResumeDialog()

                }


            }, onRule = { viewModel.activityRule() }, onRecord = { viewModel.getShareRecord(ruleId) })
        } else {
            newWelfareTwoDialog?.setDataShow(model, true)
        }



        // The dialog is shown only on tab 0.
        if ((mContext as MainActivity).currentSelectPosition == 0) {
            newWelfareTwoDialog?.show()
        }


    }

    private fun loadDialogAd(codeId: String) {
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setOrientation(TTAdConstant.HORIZONTAL)
            .build()
        if (mTTAdNative != null) {
            mTTAdNative!!.loadFullScreenVideoAd(
                adSlot,
                object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, message: String?) {
                        LogUtils.v("xxx", message)
                    }

                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {

                    }

                    override fun onFullScreenVideoCached() {

                    }

                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        ad?.showFullScreenVideoAd(
                            mContext as Activity,
                            TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                            null
                        )
                    }

                })
        }

    }

    private fun loadBannerAd(codeId: String) {
        // Requires mTTAdNative to be set, which initView does just before calling. It asks for one
        // express banner as wide as the screen in dp and 100 dp high. The container is shown first
        // and emptied on error.
        requireView().findViewById<FrameLayout>(R.id.mExpressContainer).visible()
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity as Context), 100f)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        mTTAdNative!!.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd?>) {
                if (ads[0] == null) {

                    return
                }
                // The first ad is carousel-timed at 120 * 1000 = 120 000 ms, given its listeners,
                // then rendered. The rendered view arrives in onRenderSuccess.
                val ttAd = ads[0]!!

                ttAd.setSlideIntervalTime(120 * 1000)
                bindAdListener(ttAd)
                ttAd.render()//负责提供广告数据，调用render后，mTTAd.getExpressAdView()会回调onRenderSuccess或onRenderFail
            }

            override fun onError(code: Int, message: String) {
                LogUtils.v("xxx", message)
                requireView().findViewById<FrameLayout>(R.id.mExpressContainer).removeAllViews()
            }
        })

    }


    private fun bindAdListener(ad: TTNativeExpressAd) {

        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
            }

            override fun onAdShow(view: View, type: Int) {
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // The rendered view replaces whatever the container held.
                requireView().findViewById<FrameLayout>(R.id.mExpressContainer).removeAllViews()
                requireView().findViewById<FrameLayout>(R.id.mExpressContainer).addView(view)
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
            }

        })
        // Dislike handling is bound for every ad, while the download listener is bound only for
        // download-type ads.
        bindDislike(ad, false)
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }
        ad.setDownloadListener(object : TTAppDownloadListener {
            var hasShow = false
            override fun onDownloadActive(
                totalBytes: Long,
                currBytes: Long,
                fileName: String?,
                appName: String?
            ) {
                if (!hasShow) {

                    hasShow = true
                }
            }

            override fun onDownloadPaused(
                totalBytes: Long,
                currBytes: Long,
                fileName: String?,
                appName: String?
            ) {

            }

            override fun onDownloadFailed(
                totalBytes: Long,
                currBytes: Long,
                fileName: String?,
                appName: String?
            ) {

            }

            override fun onInstalled(fileName: String?, appName: String?) {

            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {

            }

            override fun onIdle() {

            }



        })
    }


    private fun bindDislike(ad: TTNativeExpressAd, customStyle: Boolean) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mContext as Activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                // Choosing a dislike reason removes the ad from the container.
                requireView().findViewById<FrameLayout>(R.id.mExpressContainer).removeAllViews()
            }

            override fun onCancel() {
            }

            override fun onShow() {
            }

        })
    }


    fun initPositioning() {
        // The block passed to the location check sets isGetPosition and builds the list.
        // Exceptions, for example from requireContext with no attached context, are printed and
        // swallowed.
        try {
            uni.UNIAF9CAB0.utils.isGetPosition(requireContext()) {
                isGetPosition = true
                getData()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun getData() {
        // Resets the query to defaults: experience "1", type 0, page 1, full-time recruitType "3",
        // all other filters and the keyword emptied, and coordinates taken from app.
        homeModel.experience = "1"
        homeModel.keyword = ""
        homeModel.positionId = ""
        homeModel.positionName = ""
        homeModel.positionInfoName = ""
        homeModel.educationType = ""
        homeModel.userLongitude = app.longitude
        homeModel.userLatitude = app.latitude
        homeModel.minSalary = ""
        homeModel.maxSalary = ""
        homeModel.startDay = ""
        homeModel.endDay = ""
        homeModel.ageScope = ""
        homeModel.recruitOffline = ""
        homeModel.sex = ""
        homeModel.type = 0
        homeModel.page = 1
        homeModel.recruitType = "3"

        bannerModel.province = app.province
        bannerModel.city = app.city
        bannerModel.area = app.district

        // The filter UI and edit filters are reset, then the banner is requested for app's region.
        changeSelectStatus(5)
        clearGwData()
        province = app.province
        city = app.city
        viewModel.getShuffling(bannerModel)
        // With a known city code, the list loads for that city and area. Otherwise the district is
        // requested, and its observer calls getData again once app.cityCode is filled.
        if (app.cityCode != "") {
            mCityName = app.cityName
            mAreaName = app.areaName
            mCityCode = app.cityCode
            mAreaCode = app.areaCode
            requireView().findViewById<TextView>(R.id.tv_position)
                .setText(app.cityName + "." + app.areaName)
            homeModel.city = mCityCode
            homeModel.area = mAreaCode
            getHomeGW()
        } else {

            viewModel.getCityDistrict()

        }
    }

    private fun updateIsMember() {
    }



}
