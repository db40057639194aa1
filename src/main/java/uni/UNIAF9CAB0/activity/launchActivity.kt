/*
 * Gates app start on a one-time consent dialog, then shows a splash ad or goes straight to the
 * main screen. initView calls goActivity. If the "is_launch" preference is false, a dialog that
 * cannot be cancelled offers two agreement pages in webViewActivity, and accepting stores the flag
 * and runs initSetting before continuing. Continuing checks app.advertisementIsOpen: "1" creates
 * the TTAdNative if needed and loads a splash ad, whose error, timeout, skip and time-over
 * callbacks lead to goMainActivity, while any other value calls it at once. goMainActivity opens
 * MainActivity if it is absent, forwards a deep-linked recruitId and finishes this activity.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.wsg.base.application.BaseApplication
import com.wsg.base.ext.click
import com.wsg.base.ext.putExtras
import com.xinstall.listener.XWakeUpAdapter
import com.xinstall.model.XAppData
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.SPUtils
import uni.UNIAF9CAB0.utils.TTAdManagerHolder
import uni.UNIAF9CAB0.utils.UIUtils
import uni.UNIAF9CAB0.viewModel.dataViewModel

class launchActivity : myBaseActivity() {


    override fun initView() {
        setHeadVisibility(View.GONE)

        getXInstallData(intent)
        goActivity()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getXInstallData(intent)
    }

    private fun getXInstallData(intent: Intent?) {
        SPUtils.getInstance().getBoolean("is_launch", false)
    }

    var wakeUpAdapter: XWakeUpAdapter? = object : XWakeUpAdapter() {
        override fun onWakeUp(xAppData: XAppData?) {}
    }

    override fun onDestroy() {
        super.onDestroy()
        wakeUpAdapter = null
    }

    /**
     * Both branches end in the same ad-or-main decision; they differ only in whether the consent
     * dialog runs first, which depends on the stored "is_launch" flag.
     */
    fun goActivity() {
        if (!SPUtils.getInstance().getBoolean("is_launch", false)) {
            MessageDialog
                    .show("温馨提示", "", "同意","不同意")
                    .setCancelable(false)
                    .setCustomView(object : OnBindView<MessageDialog?>(R.layout.dialog_view) {
                        // Binds the two text views in dialog_view so that each opens
                        // webViewActivity with a "link" and a "title" extra, leaving the dialog
                        // open underneath.
                        override fun onBind(dialog: MessageDialog?, v: View) {
                            val go_yh = v.findViewById<TextView>(R.id.go_yh)
                            go_yh.click {
                                startActivity(
                                        Intent(this@launchActivity, webViewActivity::class.java)
                                                .putExtras("link" to "https://app.example/useragreement/",
                                                        "title" to "用户服务协议")
                                )
                            }
                            val go_ys = v.findViewById<TextView>(R.id.go_ys)
                            go_ys.click {
                                startActivity(
                                        Intent(this@launchActivity, webViewActivity::class.java)
                                                .putExtras("link" to "https://app.example/yinsi",
                                                        "title" to "用户隐私协议")

                                )
                            }
                        }
                    })
                    .setCancelButton { _, _ ->
                        false
                    }
                    .setOkButtonClickListener { dialog, v ->
                        SPUtils.getInstance().put("is_launch", true)
                        // The flag is written before initSetting runs, so a later launch takes the
                        // else branch of goActivity and skips the dialog.
                        app.getAppInstance().initSetting()
                        getXInstallData(intent)
                        dialog.dismiss()
                        // advertisementIsOpen is compared as a string, so only exactly "1" loads
                        // an ad; null, empty or any other value goes straight to goMainActivity.
                        if (app.advertisementIsOpen == "1") {
                            //step2:创建TTAdNative对象
                            if (mTTAdNative == null) {
                                // Created once and reused. loadSplashAd dereferences mTTAdNative
                                // with !!, so this assignment has to come before that call.
                                mTTAdNative = TTAdManagerHolder.get().createAdNative(this@launchActivity)
                            }
                            loadSplashAd()
                        } else {
                            goMainActivity()
                        }
                        false
                    }
        } else {
            if (app.advertisementIsOpen == "1") {
                //step2:创建TTAdNative对象
                if (mTTAdNative == null) {
                    mTTAdNative = TTAdManagerHolder.get().createAdNative(this@launchActivity)
                }
                loadSplashAd()
            } else {
                goMainActivity()
            }
        }
    }


    fun goMainActivity() {
        // Starts MainActivity only when BaseApplication.findActivity returns null, so a
        // MainActivity already running is not started a second time.
        if (BaseApplication.findActivity(MainActivity::class.java)==null){
            startActivity(Intent(this, MainActivity::class.java))
        }
        goGwDetail()
        // The launch screen is closed by class through BaseApplication, after the deep-link
        // handling has started any detail screen.
        BaseApplication.finishAct(launchActivity::class.java)
    }

    private fun goGwDetail() {
        app.isFirstShareShow = true
        // Only VIEW intents with non-null data are checked; a normal launcher start opens
        // MainActivity alone.
        if (Intent.ACTION_VIEW == intent.action) {
            val uri: Uri? = intent.data
            if (uri != null) {
                val recruitId = intent.dataString
                if (recruitId != null) {
                    if (recruitId.contains("zhiyunzp://order")) {
                        val parts = recruitId.split("?recruitId=")
                        // Links without a recruitId parameter are ignored
                        if (parts.size > 1) {
                            startActivity(
                                    Intent(this@launchActivity, QzGwCustomDetailActivity::class.java)
                                            .putExtras(
                                                    "recruitId" to parts[1],
                                                    "type" to "3"
                                            )
                            )
                        }
                    }
                }
            }
        }
    }

    //创建TTAdNative对象,用于请求广告
    private var mTTAdNative: TTAdNative? = null


    /**
     * Passed as the last argument of loadSplashAd as the timeout; reaching it triggers onTimeout.
     */
    private var AD_TIME_OUT = 4000
    /**
     * With mIsExpress false the else branch builds the AdSlot; true would also pass the screen
     * size for a template ad.
     */
    private var mIsExpress = false //是否请求模板广告
    private var mCodeId: String = "888046956"

    private fun loadSplashAd() {
        //step3:创建开屏广告请求参数AdSlot,具体参数含义参考文档
        var adSlot: AdSlot? = null
        // Both slots share the code id, deep-link support and the 1080x1920 image size; only the
        // express branch adds setExpressViewAcceptedSize.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小，
            //比如：广告下方拼接logo、适配刘海屏等，需要考虑实际广告大小
            val expressViewWidth: Float = UIUtils.getScreenWidthDp(this)
            val expressViewHeight: Float = UIUtils.getHeight(this)
            adSlot = AdSlot.Builder()
                    .setCodeId(mCodeId) //广告id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920) //这个参数设置即可，不影响个性化模板广告的size
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build()
        } else {
            adSlot = AdSlot.Builder()
                    .setCodeId(mCodeId) //广告id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build()
        }
        //step5:请求广告
        mTTAdNative!!.loadSplashAd(
                adSlot, object : TTAdNative.SplashAdListener {
            @MainThread
            override fun onError(code: Int, message: String) {
                // A failed load does not block start-up; the user goes on to the main screen.
                goMainActivity()
            }

            @MainThread
            override fun onTimeout() {
                goMainActivity()
            }

            @MainThread
            override fun onSplashAdLoad(ad: TTSplashAd) {
                val view: View? = ad.splashView
                // The ad view is shown only if it exists, mSplashContainer is in the layout and
                // the activity is not finishing. Otherwise the user moves on, but the interaction
                // listener below is still attached.
                if (view != null && findViewById<FrameLayout>(R.id.mSplashContainer) != null && !isFinishing) {
                    findViewById<FrameLayout>(
                            R.id.mSplashContainer
                    ).removeAllViews()
                    //把图片显示到UI中
                    findViewById<FrameLayout>(
                            R.id.mSplashContainer
                    ).addView(view)
                } else {
                    goMainActivity()
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {
                    }

                    override fun onAdShow(view: View?, type: Int) {
                    }

                    // Skip and natural time-over both leave the splash; onAdClicked and onAdShow
                    // do nothing.
                    override fun onAdSkip() {
                        goMainActivity()
                    }

                    override fun onAdTimeOver() {
                        goMainActivity()
                    }
                })
                // The download listener is attached only to ads whose interaction type is
                // download. hasShow turns true on the first onDownloadActive call and stays true
                // after that.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(object : TTAppDownloadListener {
                        var hasShow: Boolean = false
                        override fun onIdle() {}
                        override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                            if (!hasShow) {
                                hasShow = true
                            }
                        }

                        override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                        }

                        override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                        }

                        override fun onInstalled(fileName: String, appName: String) {
                        }

                        override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                        }
                    })
                }
            }
        }, AD_TIME_OUT
        )
    }

    override fun initViewModel() {
        // The ViewModel is scoped to this activity through ViewModelProvider and kept in
        // viewModel.
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }


    private var viewModel: dataViewModel? = null

    /**
     * onSplashAdLoad looks up mSplashContainer in this layout and falls back to goMainActivity
     * when it is missing.
     */
    override fun getLayoutID() = R.layout.launch_activity

    override fun initData() {}
    override fun initListener() {}
    override fun initMonitor() {}
}
