/*
 * Sets up shared libraries when the process starts and keeps process-wide user state in the
 * companion. onCreate records the instance, initializes utilities, dialogs and HTTP, reads the web
 * host property and sets refresh defaults. It starts initSetting's services only once is_launch is
 * stored. The companion's fields are plain in-memory values that reset with the process, except
 * userPhone, userPhoneEncryption and isLogin, which go to SPUtils on every access.
 */
package uni.UNIAF9CAB0.app

import com.blankj.utilcode.util.Utils
import com.alibaba.sdk.android.push.CloudPushService
import com.kongzue.dialogx.DialogX
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wsg.base.application.BaseApplication
import io.rong.imkit.RongIM
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import uni.UNIAF9CAB0.message.MyConversationClickListener
import uni.UNIAF9CAB0.message.MyConversationListBehaviorListener
import uni.UNIAF9CAB0.message.RceRecallMessageItemProvider
import uni.UNIAF9CAB0.utils.SPUtils
import uni.UNIAF9CAB0.utils.TTAdManagerHolder

open class app : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Set first; instance is lateinit, so getAppInstance throws if it is called before this
        // line runs.
        instance = this
        Utils.init(this)
        DialogX.init(this)
        initHttp()
        // Read once here; when the property is unset it stays null and webUrl returns its input
        // unchanged.
        webHost = System.getProperty("app.webHost")
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        // After the first run's consent (launchActivity), the settings start with the app.
        if (SPUtils.getInstance().getBoolean("is_launch", false)) {
            // When is_launch was never stored, the false default keeps these services off until
            // initSetting is called.
            initSetting()
        }
    }

    /**
     * Requests go to api.BASEURL with RxHttpParamFunction's headers. The system property
     * "app.baseUrl", when set, points them at another server (the stand-in in runs and tests).
     */
    private fun initHttp() {
        val client = OkHttpClient.Builder()
        // The rewriting interceptor is added only when app.baseUrl is set; otherwise requests go
        // to BASEURL as they are.
        System.getProperty("app.baseUrl")?.let { base ->
            client.addInterceptor { chain ->
                val request = chain.request()
                // Every occurrence of the BASEURL text in the full URL is replaced by the property
                // value, so the path after it is kept.
                chain.proceed(request.newBuilder().url(request.url.toString().replace(api.BASEURL, base)).build())
            }
        }
        // setDefaultDomain lets relative request paths resolve against BASEURL, which produces the
        // URLs the interceptor rewrites.
        RxHttpPlugins.init(client.build()).setDefaultDomain(api.BASEURL).setOnParamAssembly(RxHttpParamFunction)
    }

    /** Starts the services that wait for the user's consent. */
    fun initSetting() {
        TTAdManagerHolder.init(this)
        pushService = CloudPushService()
        RongIM.setConversationClickListener(MyConversationClickListener())
        RongIM.setConversationListBehaviorListener(MyConversationListBehaviorListener())
        RongIM.registerMessageTemplate(RceRecallMessageItemProvider())
    }

    /**
     * getGwTitle, getEducation and getExperience cut their input at the first dot, so "3.0" and
     * "3" read the same. getEducation maps "4" to list index 3, 大专, and gives "" for null, 0, 8 or
     * non-numbers; the other two likewise give "" for codes they don't list.
     */
    companion object {
        private lateinit var instance: app

        fun getAppInstance(): app = instance

        /** "1" shows the splash ad at start. */
        var advertisementIsOpen: String? = null
        var isFirstShareShow = false

        /** Logged in while a token is stored (the request headers send the same token). */
        val isLogin: Boolean
            @JvmName("isLoginValue") get() = SPUtils.getInstance().getString("token").let { it != "" && it != "null" }

        fun isLogin() = isLogin

        /** The role the user acts in: "1" job seeker, "2" recruiter. */
        var userType = "1"

        /** The roles the account holds: "1", "2", or "3" (both, also "3.0"). */
        var userRegistType: String? = null
        var user_id = ""
        /** The user's phone and its masked form, as the mine screens store them ("user_phone"…). */
        var userPhone: String
            get() = SPUtils.getInstance().getString("user_phone")
            set(value) = SPUtils.getInstance().put("user_phone", value)
        /**
         * Only read here; this class never writes the user_phone_encryption key.
         */
        val userPhoneEncryption: String get() = SPUtils.getInstance().getString("user_phone_encryption")
        var user_autonym = ""
        var user_enterprise_state: String? = null
        var qzMember = ""
        var isZpMember = ""
        var customPhone = ""
        var vipVideo = false
        var isShow = false
        var isNoviceProcess = false
        var oaid = ""
        var payId = ""
        var resume_id = 0
        var work_id = 0
        var educational_id = 0

        /** The user's location (and the picked area), with their region codes. */
        var latitude = 0.0
        var longitude = 0.0
        var nowLatitude = 0.0
        var nowLongitude = 0.0
        var province = ""
        var provinceCode = ""
        var city = ""
        var cityName = ""
        var cityCode = ""
        var district = ""
        var areaName = ""
        var areaCode = ""
        var areaInitName = ""
        var street = ""
        var townName = ""
        var townCode = ""
        var address = ""
        var detailAddress = ""

        /** The user's first-use flag (user_first), as the mine screens last loaded it. */
        var getNewPerson = 0

        /** The push service, started with the settings (initSetting); logout unbinds the account. */
        var pushService: CloudPushService? = null
        /** A job or resume type's name: 1 小时工, 2 兼职, 3 全职. */
        fun getGwTitle(type: String?): String = when (type?.substringBefore(".")) {
            "1" -> "小时工"
            "2" -> "兼职"
            "3" -> "全职"
            else -> ""
        }

        /** A degree's name by its index 1-7. */
        fun getEducation(index: String?): String =
            listOf("初中及以下", "中专/中技", "高中", "大专", "本科", "硕士", "博士").getOrElse((index?.substringBefore(".")?.toIntOrNull() ?: 0) - 1) { "" }

        /**
         * The chat pages' scheme and host. The system property "app.webHost" (read at start), when
         * set, stands in for them (127.0.0.1 in runs and tests); the pages' paths stay.
         */
        var webHost: String? = null

        /**
         * Only a leading http or https scheme and host is swapped, so the path and query stay: an
         * http URL whose path is /chat?x=1 becomes webHost followed by /chat?x=1. Other URLs, and
         * every URL while webHost is null, come back unchanged.
         */
        fun webUrl(url: String): String = webHost?.let { url.replaceFirst(Regex("^https?://[^/]+"), it) } ?: url
        /** The region the user's address is in (the home's located district): names and codes. */
        var addressAreaCode = ""
        var addressCode = ""
        var addressName = ""
        var addressPorvice = ""
        var addressProviceCode = ""

        /** A job's experience requirement by its code 1-5. */
        fun getExperience(code: String?): String = when (code?.substringBefore(".")) {
            "1" -> "经验不限"
            "2" -> "1年以下"
            "3" -> "1-3年"
            "4" -> "3-5年"
            "5" -> "5年以上"
            else -> ""
        }
    }
}
