/*
 * Hosts a web chat page inside a WebView. It builds the page address from the saved login token
 * and the ids passed in the extras, and exposes a JavaScript bridge named ClickChatDetail that can
 * call back into showTitle and goDetail. When the page asks for a file, the WebChromeClient opens
 * a single-image gallery and keeps the page's callback in mFilePathCallback. onActivityResult then
 * answers that callback with the compressed file, or with null when the pick is cancelled.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.wsg.base.ext.gone
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.runOnUIThread
import com.wsg.base.ext.showToast
import com.wsg.base.utils.GlideEngine
import java.io.File
import java.net.URLEncoder
import kotlinx.android.synthetic.main.chat_detail_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.reportComplaint.ReportActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.view.chat.ChatDetailWebViewJsBridge
import uni.UNIAF9CAB0.viewModel.userViewModel

class ChatDetailActivity : myBaseActivity() {

    private lateinit var viewModel: userViewModel
    private var jobSeekersId = ""
    private var recruitId = ""
    private var seekerId = ""
    private var sessionId = ""

    override fun getBundleExtras(extras: Bundle?) {
        // Calling toString on a null String? gives the text "null". So a missing jobSeekersId,
        // recruitId or seekerId becomes "null" in the URL. A missing sessionId falls back to ""
        // instead.
        jobSeekersId = extras?.getString("jobSeekersId").toString()
        recruitId = extras?.getString("recruitId").toString()
        seekerId = extras?.getString("seekerId").toString()
        sessionId = extras?.getString("sessionId") ?: ""
    }

    override fun initView() {
        setHeadGone(View.GONE)
        ImmersionBar.with(this)
            .titleBar(findViewById<RelativeLayout>(R.id.layout_header))
            ?.statusBarDarkFont(true)
            ?.keyboardEnable(true)
            ?.navigationBarDarkIcon(true)
            ?.init()
        my_title_bar.rightTitle = "举报"
        my_title_bar.setOnTitleBarListener(
            object : OnTitleBarListener {
                override fun onTitleClick(v: View?) {}

                override fun onLeftClick(v: View?) {
                    finish()
                }

                override fun onRightClick(v: View?) {
                    // Opens the report screen with type "2" and the chat partner's jobSeekersId as
                    // toUserId.
                    startActivity(Intent(this@ChatDetailActivity, ReportActivity::class.java).putExtras("type" to "2", "toUserId" to jobSeekersId))
                }
            },
        )
        // This client must be set for the page's file inputs to reach onShowFileChooser; without
        // it no picker opens.
        webview.setWebChromeClient(webViewChromeClient)
        webview.setWebViewClient(WebViewClient())
        webview.settings.javaScriptEnabled = true
        webview.settings.javaScriptCanOpenWindowsAutomatically = true
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // JavaScript on the page reaches ChatDetailWebViewJsBridge through the global object
        // ClickChatDetail.
        webview.addJavascriptInterface(ChatDetailWebViewJsBridge(this), "ClickChatDetail")
        webview.settings.domStorageEnabled = true
        goChatWebViewList()
    }

    private fun goChatWebViewList() {
        // Only the token is URL-encoded; the ids are appended as they are. Note that jobSeekersId
        // is sent under the recrui\terId parameter. The finished string is passed through
        // app.webUrl before loading.
        val weburl: String = "https://app.example/chat/#/pages/chatDetail?token=" + URLEncoder.encode(SPUtils.getInstance().getString("token")) + "&recruitId=" + recruitId + "&recruiterId=" + jobSeekersId + "&seekerId=" + seekerId + "&sessionId=" + sessionId
        if (webview != null) {
            webview.loadUrl(app.webUrl(weburl))
        }
        tv_chat_user_desc.gone()
        // The log keeps only the text before "?token=", so the query with the token is left out of
        // the log line.
        LogUtils.v("xxx", "syy===weburl=${weburl.substringBefore("?token=")}")
    }

    fun showTitle(title: String) {
        // The view update is posted with runOnUIThread, so callers that are not on the main thread
        // can use this method.
        runOnUIThread {
            tv_user_name.text = title
        }
    }

    fun goDetail(recruitId: String, resumeId: String, jobSeekersId: String) {
        runOnUIThread {
            // A userType of "1" takes the recruitId path; any other value tries to open the
            // resume.
            if (app.userType == "1") {
                // 查看企业信息
                IsCardQzVipNameMember.isUserRealName(this, "4", recruitId) { }
            } else {
                // The "null" check matches the string sent when a value was missing upstream.
                // Blank, empty and "null" ids all lead to the no-resume toast.
                if (resumeId != null && resumeId != "" && resumeId != "null") {
                    // 查看我的简历详情
                    startActivity(Intent(this, myResumeDetailsActivity::class.java).putExtras("id" to jobSeekersId, "resumeId" to resumeId))
                } else {
                    showToast("该用户暂无简历")
                }
            }
        }
    }

    override fun onDestroy() {
        webview.removeAllViews()
        webview.destroy()
        webview.clearView()
        super.onDestroy()
    }

    private val webViewChromeClient = object : WebChromeClient() {
        // Returning true tells the WebView the app owns the chooser. The page then waits until
        // mFilePathCallback receives a value.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // Kept until the picked file arrives in onActivityResult
            mFilePathCallback = filePathCallback
            PictureSelector.create(this@ChatDetailActivity).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                .isCompress(true).imageEngine(GlideEngine.createGlideEngine()).forResult(100)
            return true
        }
    }
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches read only the first picked item, which is enough because the picker runs
        // in single-selection mode. They send its compressPath, which is filled because
        // compression is on.
        if (resultCode == RESULT_OK) {
            mSelectPath = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
            when (requestCode) {
                100 -> {
                    val imageUri = mSelectPath[0].compressPath
                    mFilePathCallback?.onReceiveValue(arrayOf(Uri.fromFile(File(imageUri))))
                }

                101 -> {
                    val videoUri = mSelectPath[0].compressPath
                    mFilePathCallback?.onReceiveValue(arrayOf(Uri.fromFile(File(videoUri))))
                }
            }
        } else {
            // 取消的话，重要的是要给个null值回传过去，要不然下次就无法再打开文件选择器了
            mFilePathCallback?.onReceiveValue(null)
        }
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun getLayoutID(): Int {
        return R.layout.chat_detail_activity
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
    }
}
