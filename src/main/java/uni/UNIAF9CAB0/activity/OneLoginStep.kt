package uni.UNIAF9CAB0.activity

import com.kongzue.baseokhttp.util.JsonMap
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import uni.UNIAF9CAB0.app.ConstantsVal
import uni.UNIAF9CAB0.base.myBaseActivity

/**
 * One-click login on [activity] (MainActivity, loginActivity): the loading dialog and the
 * pre-login, whose answer OneLoginPreListener takes; the token request's answers come back here.
 */
class OneLoginStep(val activity: myBaseActivity) : UMTokenResultListener {

    fun start() {
        activity.showLoadingDialog()
        activity.umVerifyHelper = UMVerifyHelper.getInstance(activity, this)
        activity.umVerifyHelper?.setAuthSDKInfo(ConstantsVal.UmengLoginKey)
        activity.umVerifyHelper?.accelerateLoginPage(5000, OneLoginPreListener(this))
    }

    /** "600001" is the auth page shown; "600000" carries the token, and the page closes. */
    override fun onTokenSuccess(ret: String) {
        if (JsonMap.parse(ret).getString("code") == "600000") activity.umVerifyHelper?.quitLoginPage()
    }

    override fun onTokenFailed(ret: String) {
        activity.umVerifyHelper?.quitLoginPage()
    }
}
