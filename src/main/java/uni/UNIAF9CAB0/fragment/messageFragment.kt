/*
 * Hosts the message tab as a web page: a WebView shows the chat list, loaded with the stored login
 * token, and it is reloaded when the fragment resumes, becomes visible again or receives certain
 * bus events. Every reload goes through goChatWebViewList, which shares lastTime as a 500 ms
 * throttle. The header is coloured by user type. goChat opens ChatDetailActivity after a user
 * check. File uploads from the page are routed to PictureSelector: onShowFileChooser stores the
 * page's callback, and onActivityResult later answers it with the chosen image or with null.
 */
package uni.UNIAF9CAB0.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.wsg.base.ext.color
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.runOnUIThread
import com.wsg.base.utils.GlideEngine

import java.io.File
import java.net.URLEncoder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.adapter.ChatMessageListAdapter
import uni.UNIAF9CAB0.adapter.ChatMessageQzListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.ChatMessageListModel
import uni.UNIAF9CAB0.model.ChatMessageQzListModel
import uni.UNIAF9CAB0.model.ChatPageRequestModel
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.utils.IsZpVipNameMember
import uni.UNIAF9CAB0.view.chat.ChatListWebViewJsBridge
import uni.UNIAF9CAB0.viewModel.userViewModel

class messageFragment : MyBaseFragment(),
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Read once when the fragment is created; changeStatus and goChat read app.userType directly,
     * so they see later changes.
     */
    var userType = app.userType
    /**
     * Time in milliseconds of the last load attempt that passed the throttle; 0 lets the first
     * call through.
     */
    var lastTime: Long = 0
    /**
     * Set by onShowFileChooser and answered in onActivityResult, so a chooser request must come
     * before its result.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private var hasMore = false
    private val mList: ArrayList<ChatMessageListModel.ChatMessageData> = ArrayList()
    private val mQzList: ArrayList<ChatMessageQzListModel.ChatMessageQzData> = ArrayList()
    private val zpListAdapter by lazy { ChatMessageListAdapter(mList) }
    private val qzListAdapter by lazy { ChatMessageQzListAdapter(mQzList) }
    private val requestModel by lazy { ChatPageRequestModel() }
    /**
     * Throttle window in milliseconds for goChatWebViewList.
     */
    val minTime: Long = 500
    private lateinit var viewModel: userViewModel
    override fun getLayoutID(): Int = R.layout.messagefragment


    override fun initView() {
        /*页面初始化：加载聊天列表*/
        val chatwebview = requireView().findViewById<WebView>(R.id.chat_webview)
        chatwebview.setWebChromeClient(webViewChromeClient)
        chatwebview.setWebViewClient(webViewClient)
        // JavaScript must be on for the chat page and for the ClickChatList bridge added below.
        chatwebview.getSettings().setJavaScriptEnabled(true)
        chatwebview.settings.javaScriptCanOpenWindowsAutomatically = true    //js执行window.open
        // LOAD_NO_CACHE makes each load fetch the list from the network rather than the cache.
        chatwebview.settings.cacheMode = WebSettings.LOAD_NO_CACHE;
        // Page script reaches ChatListWebViewJsBridge under the name ClickChatList; the bridge is
        // given this fragment.
        chatwebview.addJavascriptInterface(ChatListWebViewJsBridge(this), "ClickChatList")
        chatwebview.settings.domStorageEnabled = true
        goChatWebViewList()
    }

    private fun goChatWebViewList() {
        try {
            val currentTimeMillis = System.currentTimeMillis()
            // Loads only if more than minTime has passed since the last accepted call. For
            // example, with lastTime 1000, a call at 1300 is dropped (300 is not above 500), while
            // one at 1501 loads and sets lastTime to 1501.
            if (currentTimeMillis - lastTime > minTime) {
                // lastTime is updated before the login check, so a call made while logged out
                // still uses up the window.
                lastTime = currentTimeMillis
                if (app.isLogin()) {
                    // The token is URL-encoded because it is placed in the query string; the URL
                    // goes through app.webUrl before loading.
                    var url =
                        "https://chat.example/chat/#/pages/chatList?token=" + URLEncoder.encode(
                            SPUtils.getInstance().getString("token")
                        )

                    requireView().findViewById<WebView>(R.id.chat_webview)?.loadUrl((app.webUrl(url)))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * User type "1" gets the FF0F76FF header, and every other value gets the FF4734 header.
     */
    private fun changeStatus() {
        if (app.userType == "1") {
            setBuleTitle("消息")
        } else {
            setWhiteTitle("消息")
        }

    }

    /**
     * Both the header and the list are refreshed before super.onResume; the throttle absorbs a
     * reload that onHiddenChanged triggers close to this one.
     */
    override fun onResume() {
        try{
            changeStatus()
            goChatWebViewList()
        }catch (e:Exception){
            e.printStackTrace()
        }

        super.onResume()
    }

    override fun initListener() {
        // On the "wo" channel, only the string "登录成功" triggers a reload; "退出登录" and any other
        // value do nothing.
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(any: Any?) {
                if (any is String) {
                    if (any == "登录成功") {
                        goChatWebViewList()
                    } else if (any == "退出登录") {

                    }
                }
            }
        })

        // Any event on "home" requests a reload, and the throttle and login check still apply.
        ElegantBus.getDefault("home").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(any: Any?) {
                goChatWebViewList()
            }
        })
        ElegantBus.getDefault("updateMessage").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(any: Any?) {
                if (app.isLogin()) {
                    goChatWebViewList()
                }
            }
        })

        // Both adapters get click listeners with empty bodies, so clicking an item does nothing.
        zpListAdapter.setOnItemClickListener(OnItemClickListener { _, _, _ -> })
        qzListAdapter.setOnItemClickListener(OnItemClickListener { _, _, _ -> })
    }

    /**
     * Runs inside runOnUIThread, so it can be called from a thread other than the UI thread, such
     * as the thread a JavaScript interface call runs on. ChatDetailActivity starts only when the
     * check helper calls its lambda. Both branches pass the same extras, with recruiterId stored
     * under "jobSeekersId".
     */
    fun goChat(
        recruitId: String,
        recruiterId: String,
        seekerId: String,
        sessionId: String,
    ) {

        runOnUIThread {
            if (app.userType == "1") {

                // The user-type "1" path uses the card check with the fixed argument "3" and
                // recruitId; it requires that the context is an AppCompatActivity.
                IsCardQzVipNameMember.isUserRealName(
                    context as AppCompatActivity,
                    "3",
                    recruitId,
                ) {
                    activity?.let {
                        it.startActivity(
                            Intent(it, ChatDetailActivity::class.java).putExtras(
                                "jobSeekersId" to recruiterId,
                                "recruitId" to recruitId,
                                "sessionId" to sessionId,
                                "seekerId" to seekerId
                            )
                        )
                    }
                }
            } else {

                IsZpVipNameMember.isUserRealName(activity as AppCompatActivity) {
                    activity?.let {
                        it.startActivity(
                            Intent(it, ChatDetailActivity::class.java).putExtras(
                                "jobSeekersId" to recruiterId,
                                "recruitId" to recruitId,
                                "sessionId" to sessionId,
                                "seekerId" to seekerId
                            )
                        )
                    }
                }
            }
        }


    }


    /**
     * Only the change to visible refreshes the header and list; hiding does nothing beyond super.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            changeStatus()
            goChatWebViewList()
        }
    }


    @SuppressLint("SuspiciousIndentation")
    fun setHeadVisibility(status: Int = 0) {
        requireView().findViewById<RelativeLayout>(R.id.base_head).visibility = status
        // Only the visible case passes base_head to titleBar, so ImmersionBar offsets the header
        // below the status bar.
        if (status == 0)
            // navigationBarColorInt is called twice, and the later TRANSPARENT value is the one
            // set last.
            ImmersionBar.with(this)
                .titleBar(requireView().findViewById<RelativeLayout>(R.id.base_head))
                .statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColorInt(Color.BLACK)

                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题，默认为false
                .navigationBarColorInt(Color.TRANSPARENT)
                .autoDarkModeEnable(true)
                .init()
        else {
            ImmersionBar.with(this)
                .statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColorInt(Color.BLACK)

                .navigationBarColorInt(Color.TRANSPARENT)

                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题，默认为false
                .autoDarkModeEnable(true)
                .init()
        }
    }

    /**
     * Despite the name, this sets the header and title bar to FF4734 with white title text, then
     * shows the header.
     */
    fun setWhiteTitle(title: String = "") {
        requireView().findViewById<RelativeLayout>(R.id.base_head).setBackgroundColor(
            (color(
                R.color.FFFF4734
            ))
        )
        requireView().findViewById<TitleBar>(R.id.title_bar).setBackgroundColor(
            (color(
                R.color.FFFF4734
            ))
        )

        requireView().findViewById<TitleBar>(R.id.title_bar).titleView.setTextColor(
            (color(
                R.color.white
            ))
        )

        // The left icon is tinted with the background colour.
        requireView().findViewById<TitleBar>(R.id.title_bar).setLeftTint(
            (color(
                R.color.FFFF4734
            ))
        )
        setTitle(title)
        setHeadVisibility(0)
    }

    /**
     * Same steps as setWhiteTitle, but using the FF0F76FF colour.
     */
    fun setBuleTitle(title: String = "") {
        requireView().findViewById<RelativeLayout>(R.id.base_head).setBackgroundColor(
            (color(
                R.color.FF0F76FF
            ))
        )
        requireView().findViewById<TitleBar>(R.id.title_bar).setBackgroundColor(
            (color(
                R.color.FF0F76FF
            ))
        )

        requireView().findViewById<TitleBar>(R.id.title_bar).titleView.setTextColor(
            (color(
                R.color.white
            ))
        )

        requireView().findViewById<TitleBar>(R.id.title_bar).setLeftTint(
            (color(
                R.color.FF0F76FF
            ))
        )
        setTitle(title)
        setHeadVisibility(0)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh resets paging to the first page.
        requestModel.page = 1
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Without hasMore, the load-more spinner is closed at once so it does not keep spinning.
        if (hasMore) {
            requestModel.page += 1
        } else {
            refreshLayout.finishLoadMore()
        }
    }


//上传

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK sends null to the page callback, which tells the WebView
        // the chooser was cancelled.
        if (resultCode == RESULT_OK) {
            val list = PictureSelector.obtainMultipleResult(data)
            // Replaces mSelectPath with the new selection each time.
            mSelectPath = list as ArrayList<LocalMedia>
            when (requestCode) {
                // The chooser is opened with request code 100, in single mode with compression on,
                // so the first item's compressed path becomes the file URI returned to the page.
                100 -> {
                    mFilePathCallback?.onReceiveValue(
                        arrayOf<Uri>(
                            Uri.fromFile(
                                File(
                                    mSelectPath.get(0).getCompressPath()
                                )
                            )
                        )
                    )
                }

                // Request 101 is handled the same way as 100.
                101 -> {
                    mFilePathCallback?.onReceiveValue(
                        arrayOf<Uri>(
                            Uri.fromFile(
                                File(
                                    mSelectPath.get(0).getCompressPath()
                                )
                            )
                        )
                    )
                }

                else -> {}
            }
        } else {
            //取消后
            mFilePathCallback?.onReceiveValue(null)
        }
    }

    var mSelectPath: ArrayList<LocalMedia> = ArrayList()


    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initData() {
    }
    

    /**
     * Each override only calls the superclass, so page loads and errors keep WebViewClient's
     * default handling.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    // Keeps the page's file-chooser callback so onActivityResult can answer it
    private val webViewChromeClient = object : WebChromeClient() {
        // Opens a single-image gallery with compression, using request code 100, which
        // onActivityResult matches.
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            mFilePathCallback = filePathCallback
            PictureSelector.create(this@messageFragment).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                .isCompress(true).imageEngine(GlideEngine.createGlideEngine()).forResult(100)

            // Returning true tells the WebView that this fragment will call filePathCallback
            // itself, which it does in onActivityResult.
            return true
        }
    }
    }
