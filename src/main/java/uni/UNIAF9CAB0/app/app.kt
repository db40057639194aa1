package uni.UNIAF9CAB0.app

import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.DialogX
import com.wsg.base.application.BaseApplication
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import uni.UNIAF9CAB0.utils.SPUtils
import uni.UNIAF9CAB0.utils.TTAdManagerHolder

open class app : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        DialogX.init(this)
        initHttp()
        // After the first run's consent (launchActivity), the settings start with the app.
        if (SPUtils.getInstance().getBoolean("is_launch", false)) {
            initSetting()
        }
    }

    /**
     * Requests go to api.BASEURL with RattyParamFunction's headers. The system property
     * "app.baseUrl", when set, points them at another server (the stand-in in runs and tests).
     */
    private fun initHttp() {
        val client = OkHttpClient.Builder()
        System.getProperty("app.baseUrl")?.let { base ->
            client.addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(request.newBuilder().url(request.url.toString().replace(api.BASEURL, base)).build())
            }
        }
        RxHttpPlugins.init(client.build()).setDefaultDomain(api.BASEURL).setOnParamAssembly(RattyParamFunction)
    }

    /** Starts the services that wait for the user's consent. */
    fun initSetting() {
        TTAdManagerHolder.init(this)
    }

    companion object {
        private lateinit var instance: app

        fun getAppInstance(): app = instance

        /** "1" shows the splash ad at start. */
        var advertisementIsOpen: String? = null
        var firstShareShow = false

        /** "1" job seeker, "2" recruiter. */
        var userType = "1"
        var userPhone = ""
        var userPhoneEncryption = ""
    }
}
