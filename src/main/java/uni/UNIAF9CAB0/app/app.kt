package uni.UNIAF9CAB0.app

import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.DialogX
import com.wsg.base.application.BaseApplication
import uni.UNIAF9CAB0.utils.SPUtils
import uni.UNIAF9CAB0.utils.TTAdManagerHolder

class app : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        DialogX.init(this)
        // After the first run's consent (launchActivity), the settings start with the app.
        if (SPUtils.getInstance().getBoolean("is_launch", false)) {
            initSetting()
        }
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
    }
}
