/*
 * Shows one published recruitment, found by recruitId, and lets the poster cancel it, go on to
 * payment, open its address and share it to WeChat. The id arrives in getBundleExtras. Each
 * onResume asks userViewModel.recruitDetail for it, and the answer comes back through
 * recruitDetailData, which initMonitor observes. Cancel and take-down results come back through
 * two more LiveData that initListener observes. viewModel is lateinit, so initViewModel has to run
 * before initMonitor, initListener or onResume touch it.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.wsg.base.ext.click
import com.wsg.base.ext.putExtras

import kotlinx.android.synthetic.main.push_job_detail_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.pushWork.PushOrderDetailActivity
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class PushJobDetailActivity : myBaseActivity() {

    lateinit var viewModel: userViewModel
    val mPositionList: MutableList<String> = mutableListOf()//职位数据集合
    var recruitId = ""
    var recruitType = ""

    var payType = 1
    val hints = arrayOf("高德地图", "百度地图");//可选择导航地图

    var detailed = ""
    var isTakeDown: String = ""
    var recruitTitle = ""
    var recruitTitlePosition = ""
    var recruitNum = ""
    var recruitWage = ""
    var eLng = 0.0
    var eLat = 0.0
    var isRequestData = false

    /**
     * Passed whole to the order page on pay; its couponId also goes out as a separate extra, with
     * null sent as an empty string.
     */
    var commitModel: PushReleaseModel = PushReleaseModel()
    /**
     * Built anew on each share tap and read by the menu click handler, which shares nothing while
     * it is null.
     */
    private var link: WeChatShareUtil.Link? = null

    override fun getLayoutID() = R.layout.push_job_detail_activity

    override fun getBundleExtras(extras: Bundle?) {//接收上页面传值过来的参数
        // A missing extra leaves recruitId empty, and that empty id is still used in the detail
        // request, the share URL and the pay extras.
        recruitId = extras?.getString("recruitId") ?: ""
    }

    override fun initMonitor() {
        // The observer gets this activity itself, so the result it handles can reach this screen's
        // fields.
        viewModel.recruitDetailData.observe(this, RecruitDetailObserver(this))
    }

    override fun initView() {
        setWhiteTitle("发布详情")
        findViewById<TextView>(R.id.base_right).text = "分享"
    }

    override fun initData() {
    }


    override fun initListener() {
        viewModel.pushCancelRecruitData.observe(this, PushCancelObserver(this))

        viewModel.takeDownRecruitData.observe(this, TakeDownObserver(this))

        //取消点击
        rr_cancer.click {
            // Cancelling is handed off with the current recruitId and this activity; its result
            // comes back through pushCancelRecruitData above.
            PushCancelRecruitUtils.onClick(recruitId, this)
        }

        //确定支付
        rr_pay.click {
            val payId = recruitId
            // app.payId is set to the same recruitId before the order page starts, so app holds
            // the id alongside the orderId extra.
            app.payId = payId
            startActivity(
                Intent(this, PushOrderDetailActivity::class.java).putExtras(
                    "isPush" to false, "commitModel" to commitModel, "orderId" to recruitId,
                    "couponId" to (commitModel.couponId ?: "")
                )
            )

        }

        tv_address_detail.click {
            // eLng and eLat are 0.0 unless something assigns them before this tap.
            AddressDetailUtils.onClick(detailed, eLng, eLat)
        }
    }

    override fun initViewModel() {
        // Has to run before initMonitor, initListener and onResume, or reading the lateinit
        // viewModel throws.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun onResume() {
        // Requested on every resume, not only at creation, so the detail is fetched again each
        // time the screen comes back to the front.
        viewModel.recruitDetail(recruitId)
        super.onResume()
    }

    //更新状态
    fun updateData() {
        // Posts only a fixed string on the updatePartFullData key, so subscribers get a signal and
        // no detail data.
        ElegantBus.getDefault("updatePartFullData").post("更新数据")
    }

    //分享
    override fun rightClick() {
        // Tapping share does nothing until isRequestData is true.
        if (!isRequestData) {
            return
        }
        // The URL is api.pushShareUrl with recruitId appended; the description joins the title,
        // position, count and wage with spaces.
        link = WeChatShareUtil.Link(
            mContext,
            "示例求职",
            api.pushShareUrl + recruitId,
            R.mipmap.icon,
            "【示例求职】$recruitTitle $recruitTitlePosition  $recruitNum  $recruitWage"
        )
        //弹出分享页面  分享
        BottomMenu.show(arrayOf("微信", "朋友圈"))
            .setOnIconChangeCallBack(object : OnIconChangeCallBack<BottomMenu>(true) {
                override fun getIcon(dialog: BottomMenu?, index: Int, menuText: String?): Int {
                    // Index 0 and 1 match the two menu labels; any other index gets 0 as its icon.
                    when (index) {
                        0 -> {
                            return R.drawable.a222
                        }
                        1 -> {
                            return R.drawable.a333
                        }
                    }
                    return 0
                }
            }).onMenuItemClickListener =
            OnMenuItemClickListener { dialog, text, index ->
                when (index) {
                    // Index 0 shares to a WeChat chat and 1 to the timeline, both with the link
                    // built above.
                    0 -> {
                        link?.let {
                            WeChatShareUtil.shareLinkToWeChat(it)
                        }
                    }
                    1 -> {
                        link?.let {
                            WeChatShareUtil.shareLinkToTimeline(it)
                        }
                    }
                }
                false
            }
    }
}
