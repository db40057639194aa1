/*
 * Runs Umeng one-click login. start shows the wait dialog and gets the verify helper with this
 * step as its token listener. It then stores the helper on the activity, sets the key and preloads
 * the login page with a 5000 ms timeout. Token answers come back to this step: a token leads to
 * getPhoneAll on the activity's userViewModel, while a failure only closes the page.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.ViewModelProvider
import com.kongzue.baseokhttp.util.JsonMap
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import uni.UNIAF9CAB0.app.ConstantsVal
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * One-click login on [activity] (MainActivity, loginActivity): the loading dialog and the
 * pre-login, whose answer OneLoginPreListener takes; the token request's answers come back here.
 */
class OneLoginStep(val activity: myBaseActivity) : UMTokenResultListener {

    fun start() {
        activity.showLoadingDialog()
        // Kept on the activity, so the listeners and later calls reach the same helper.
        activity.umVerifyHelper = UMVerifyHelper.getInstance(activity, this)
        activity.umVerifyHelper?.setAuthSDKInfo(ConstantsVal.UmengLoginKey)
        activity.umVerifyHelper?.accelerateLoginPage(5000, OneLoginPreListener(this))
    }

    /**
     * "600001" is the auth page shown; "600000" carries the token: the page closes and the token
     * logs in through the screen's view model (its third-party login's observer takes the answer).
     */
    override fun onTokenSuccess(ret: String) {
        val answer = JsonMap.parse(ret)
        if (answer.getString("code") != "600000") return
        activity.umVerifyHelper?.quitLoginPage()
        // ViewModelProvider(activity) returns the screen's existing view model, so its observer
        // gets the login answer.
        ViewModelProvider(activity).get(userViewModel::class.java).getPhoneAll(answer.getString("token"))
    }

    override fun onTokenFailed(ret: String) {
        activity.umVerifyHelper?.quitLoginPage()
    }
}
