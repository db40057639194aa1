/*
 * Connects the login screen's controls to the sign-in routes and closes the screen once a
 * third-party login result arrives. initViewModel has to run before initMonitor, because the
 * observer there reads viewModel. Every successful sign-in goes through the companion's loggedIn
 * before finish. loggedIn writes preferences and app fields and needs no instance. The one-click
 * route checks READ_PHONE_STATE first and asks through a dialog when it is missing.
 */
package uni.UNIAF9CAB0.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import cody.bus.ElegantBus
import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.wsg.base.ext.click
import com.wsg.base.ext.putExtras
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.LoginModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * The login screen, opened by every login-gated action: one-click login (after the phone
 * permission), or WeChat or Alipay login behind the agreement box. A login stores the session,
 * tells the "wo" bus, and closes the screen.
 */
class loginActivity : myBaseActivity() {

    /**
     * Set in initViewModel; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: userViewModel

    /** The agreement box's state. */
    var isCheckBox = false

    /** 1 once the Alipay sign-in has started (ZfbLoginRunnable). */
    var type = 0

    /** The sign-in service of the login under way: 1 WeChat, 2 Alipay. */
    var bindType = 0

    override fun getLayoutID() = R.layout.login_activity

    override fun initViewModel() {
        // The view model is scoped to this activity, so initMonitor observes the same instance for
        // the screen's whole life.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initView() {
        setWhiteTitle("登录")
    }

    override fun initListener() {
        find<CheckBox>(R.id.login_check).setOnCheckedChangeListener { _, isChecked -> isCheckBox = isChecked }
        find<View>(R.id.login_wx).setOnClickListener(WeChatClickListener(this))
        find<View>(R.id.login_zfb).setOnClickListener(ZfbLoginClickListener(this))
        find<View>(R.id.login_one).click {
            // If the permission is already granted, the one-click flow starts at once. Otherwise
            // the dialog's OK listener takes over from here.
            if (XXPermissions.isGranted(this, Manifest.permission.READ_PHONE_STATE)) {
                oneLogin()
            } else {
                MessageDialog.build().setTitle("电话权限").setMessage("一键登录需要读取本机号码，是否开启电话权限？")
                    .setOkButton("确定", PhonePermissionDialogListener(this)).setCancelButton("取消").show()
            }
        }
        find<View>(R.id.go_fw).click {
            // Both agreement links open the same web view screen and differ only in the link and
            // title extras.
            startActivity(Intent(this, webViewActivity::class.java).putExtras("link" to api.userUrl, "title" to "用户服务协议"))
        }
        find<View>(R.id.go_ys).click {
            startActivity(Intent(this, webViewActivity::class.java).putExtras("link" to api.privacyProtocol, "title" to "用户隐私协议"))
        }
    }

    override fun initMonitor() {
        // The session is stored and announced before finish() closes the screen.
        viewModel.thirdLoginData.observe(this, vmObserverLoading<LoginModel>(this) {
            loggedIn(it)
            finish()
        })
    }

    /**
     * Each call builds a fresh OneLoginStep bound to this activity.
     */
    fun oneLogin() = OneLoginStep(this).start()

    companion object {
        /** Keeps the session of a login and tells the "wo" bus. */
        fun loggedIn(login: LoginModel) {
            // The token goes with every request from now on (RxHttpParamFunction) and marks the
            // user as logged in (app.isLogin).
            SPUtils.getInstance().put("token", login.token)
            // user_id goes to preferences as well as to app.user_id. The phone and registration
            // type are held only in app fields.
            SPUtils.getInstance().put("user_id", login.userId)
            app.user_id = login.userId
            app.userPhone = login.user_phone
            app.userRegistType = login.userJs
            // Posted last, so listeners on the "wo" bus find the token and the app fields already
            // set.
            ElegantBus.getDefault("wo").post("登录成功")
        }
    }
}
