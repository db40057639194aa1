/*
 * Shows the detail screen for one recruitment post, chosen by the recruitId passed in the launch
 * extras, and lets the user share, report, collect, enroll, cancel or take the order. Each time
 * the screen resumes it asks userViewModel for the post detail and the current user. The results
 * come back through LiveData observers that receive this activity, and click handlers either call
 * the view model directly or pass the activity to separate listener classes. viewModel is
 * lateinit, so initViewModel must run before initMonitor or initListener touch it.
 */
package uni.UNIAF9CAB0.activity.gwDetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cody.bus.ElegantBus
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.wsg.base.ext.click
import com.wsg.base.ext.gone
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.ext.visible
import com.wsg.base.state.VmState
import kotlinx.android.synthetic.main.qz_gw_custom_detail_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.reportComplaint.ReportActivity
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.utils.PermissionManagerUtils
import uni.UNIAF9CAB0.utils.TTAdManagerHolder
import uni.UNIAF9CAB0.view.EnrollSuccessDialog
import uni.UNIAF9CAB0.view.StartEnrollDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * The many public fields below are mutable screen state, such as ids, the order, share data and
 * the ad, that live on the activity itself.
 */
class QzGwCustomDetailActivity : myBaseActivity() {
    lateinit var viewModel: userViewModel
    var eLat = 0.0
    var eLng = 0.0
    override fun getBundleExtras(extras: Bundle?) {
        // When the extras are missing, recruitId falls back to an empty string and type falls back
        // to "1", which later picks the first title.
        recruitId = extras?.getString("recruitId") ?: ""
        type = extras?.getString("type") ?: "1"
    }

    var resumeIsOpen = 0
    var vip = 0
    override fun initView() {
        // If initView never runs, mTTAdNative stays null, and loadDialogAd2 then quietly loads
        // nothing.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this)
        // app.vipVideo is false only when advertisementIsOpen is exactly "2". Any other value,
        // including null, sets it to true, and isVipOpen copies the result.
        if (app.advertisementIsOpen == "2"){
            app.vipVideo = false
        }else {
            app.vipVideo = true
        }
        isVipOpen = app.vipVideo
        setHeadGone(View.GONE)
        ImmersionBar.with(this)
            .titleBar(layout_header)
            ?.statusBarDarkFont(true)
            ?.keyboardEnable(true)
            ?.navigationBarDarkIcon(true)
            ?.init()
        // Types "3" and "4" set the same title. Any other type leaves the layout's title
        // unchanged.
        when (type) {
            "1" -> {
                my_title_bar.setTitle("收藏详情")
            }

            "2" -> {
                my_title_bar.setTitle("沟通详情")
            }

            "3" -> {
                my_title_bar.setTitle("招聘详情")
            }
            "4" -> {
                my_title_bar.setTitle("招聘详情")
            }
        }
        my_title_bar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onTitleClick(v: View) {}
            override fun onRightClick(v: View) {}
        })
    }

    override fun initData() {
    }

    var enrollSuccessDialog: EnrollSuccessDialog? = null
    override fun initMonitor() {
        // Only Success changes state here. An Error toast is shown only for a non-empty message,
        // and Loading is ignored.
        viewModel.myUserData.observe(this, {
            when (it) {
                is VmState.Loading -> {

                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                is VmState.Success -> {
                    it.data?.apply {
                        // Copies the user's id into seekerId. return@observe only ends this
                        // lambda, not the activity.
                        this@QzGwCustomDetailActivity.seekerId = userId
                        this@QzGwCustomDetailActivity.resumeIsOpen = resumeIsOpen
                        LogUtils.v("xxx", this@QzGwCustomDetailActivity.resumeIsOpen)
                        return@observe
                    }
                }
                else -> {

                }
            }
        })
        // These observer factories get the activity as both lifecycle owner and target, so each
        // can update this screen's views and fields.
        viewModel.homeRecruitDetailData.observe(this, detailObserver(this, this))
        viewModel.collectJobData.observe(this, collectObserver(this, this))
        viewModel.insetCastresumeData.observe(this, castResumeObserver(this, this))
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initListener() {
        img_share.click { shareClick() }
        tv_address_detail.click(tvAddressDetailClick(this))
        phone_view.click(CallPhoneClickListener(this))
        rr_chat.click(ChatButtonClickListener(this))
        img_sc.click {
            // Collecting requires login. A logged-out user is sent to the login screen instead,
            // and no request is made.
            if (!app.isLogin()) {
                startActivity(Intent(this, loginActivity::class.java).putExtras())
            }else {
                viewModel.collectJob(recruitId)
            }
        }
        tcv_select.click {
            startActivity(Intent(this, ReportActivity::class.java).putExtras("type" to "3", "recruit_id" to recruitId))

        }
        rr_accept_ok.click(EnrollActionListener(this))
        rr_accept_on.click {
            if (!app.isLogin()) {
                startActivity(Intent(this, loginActivity::class.java).putExtras())
            }else {
                // The action is chosen from the button's current label, so any code that changes
                // tv_cancer's text also changes what this button does. A label matching neither
                // case does nothing.
                when (tv_cancer.text.toString()) {
                    "取消报名" -> {
                        // The call is skipped when orderId is null. Its results arrive through the
                        // cancelDeleteOrderData and updateOrderStatusQzData observers registered
                        // below.
                        orderId?.apply {
                            viewModel.cancelDeleteOrder(this,1)
                        }

                    }

                    "取消接单" -> {
                        orderId?.apply {
                            viewModel.updateOrderStatusQz(this, recruitId, "7", "取消订单")

                        }

                    }
                }
            }
        }
        // These observers are registered in initListener rather than initMonitor, but they are
        // still tied to this activity's lifecycle.
        viewModel.cancelDeleteOrderData.observe(this, cancelEnrollObserver(this,this))
        viewModel.updateOrderStatusQzData.observe(this,cancelOrderObserver(this,this))
        viewModel.nowOrderData.observe(this,takeOrderObserver(this,this))
        viewModel.putInsetapplytemporaryjobData.observe(this, enrollObserver(this,this))
        viewModel.aliAxgData.observe(this, callReportObserver(this))
    }

    /**
     * Detail and user data are fetched again on every resume, so returning from login, report or
     * chat screens refreshes the post state.
     */
    override fun onResume() {
        super.onResume()
        viewModel.homeRecruitDetail(recruitId)
        viewModel.getMyUser()
    }

    val mPositionList = mutableListOf<String>()
    var recruitId: String = ""
    var jobSeekersId: String = ""
    var spIsOk: Boolean = false
    var seekerId: String = ""
    var userPhone: String = ""
    /**
     * orderId starts as an empty string rather than null, so the null checks in the cancel handler
     * let a call through until it is replaced.
     */
    var orderId: String? = ""

    override fun getLayoutID(): Int {
        return R.layout.qz_gw_custom_detail_activity
    }

    var mIsLoaded: Boolean = false

    private var type: String = "1"


    private var mTTAdNative: TTAdNative? = null
    var startEnrollDialog: StartEnrollDialog? = null

    var link: WeChatShareUtil.Link? = null
    val hints = arrayOf("高德地图", "百度地图")
    var shareDesc: String = ""

    fun shareClick() {
        // The share link is built only once, from shareDesc and recruitId as they are at the first
        // tap. Later changes to shareDesc are not reflected in it.
        if (link == null) link = WeChatShareUtil.Link(mContext, "智运招聘", api.shareGwUrl + recruitId, R.mipmap.icon, shareDesc)
        BottomMenu.show(arrayOf("微信", "朋友圈")).setOnIconChangeCallBack(shareIconChangeCallBack).setOnMenuItemClickListener(shareMenuItemClickListener(this))
    }


    /**
     * Posts recruitId on the named bus channel, so screens subscribed to that channel can refresh
     * this single post.
     */
    fun updateHomeSingleData() {
        ElegantBus.getDefault("updateQzSingleData").post(recruitId)
    }

    var endWorkAddress: String = ""
    var userRegisterPhone = ""
    var isOnLineOrder: Boolean = true
    var isAgreeEnroll: Boolean = true
    var orders = "0"
    var orderType: String = ""

    /**
     * Both views are always shown or hidden together.
     */
    fun showCompanyInfo(isShow: Boolean) {
        if (isShow) {
            tv_js.visible()
            go_address.visible()
        } else {
            tv_js.gone()
            go_address.gone()
        }
    }

    /**
     * This is the default ad slot id for loadDialogAd2.
     */
    var mCodeId3: String = "950772382"
    internal fun loadDialogAd2(codeId: String) {
        // The slot requests a horizontally oriented full-screen video. The LoadDialogAd2Listener
        // receives this activity, so it can act on its state, for example mttFullVideoAd.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId) //广告位id
            .setSupportDeepLink(true)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setOrientation(TTAdConstant.HORIZONTAL) //期望视频的播放方向
            .build()

        /**
         * 加载全屏视频广告并监听广告事件
         */
        mTTAdNative?.loadFullScreenVideoAd(adSlot, LoadDialogAd2Listener(this))
    }

    fun checkNotification() {
        val list = listOf("android.permission.NOTIFICATION_SERVICE")
        // The prompt appears only when the permission is not granted and PermissionManagerUtils
        // allows asking for key 3. Otherwise the order is taken at once.
        if (!XXPermissions.isGranted(this, list) && PermissionManagerUtils.isRequestPermission(3)) {
            MessageDialog.build()
                .setTitle("通知栏权限")
                .setMessage("是否开启通知栏权限，开启后可以接受推送信息")
                .setOkButton("确认", CheckNotificationClickListener(this))
                .setCancelButton("取消", CheckNotificationCancelListener())
                .setCancelable(false)
                .show()
        } else {
            // The real-name check runs with "6" and recruitId, and nowOrder runs only through its
            // callback. The outcome then arrives through the nowOrderData observer.
            IsCardQzVipNameMember.isUserRealName(this, "6", recruitId) { viewModel.nowOrder(recruitId) }
        }
    }

    /**
     * This field holds the loaded full-screen video ad and stays null until a load succeeds and
     * sets it.
     */
    var mttFullVideoAd: TTFullScreenVideoAd? = null

    var qzType: Int = 1


    /**
     * This is a copy of app.vipVideo taken in initView. It does not follow later changes to
     * app.vipVideo.
     */
    var isVipOpen = true


}
