/*
 * Lets the user set a new password for the phone number held in app, confirmed by an SMS code. The
 * send_code tap fills the shared request model with that number and type 2 and asks userViewModel
 * for a code. When codeData reports back, sUtil is re-enabled and started. The edit_ok tap copies
 * the three fields into the same model, checks them in a fixed order, then calls editPass. A
 * result on editPassData closes the screen.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.wsg.base.ext.click
import com.wsg.base.ext.showToast
import com.wsg.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.view.SmsTimeUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class ModifyPasswordActivity : myBaseActivity() {
    /**
     * Lateinit: initViewModel must assign it before initMonitor or any click handler reads it, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel
    /**
     * One request object is reused for both the code request and the password change, so fields
     * set by one tap remain on it for the next.
     */
    private val model: requestUserModel by lazy { requestUserModel() }

    override fun initMonitor() {
        viewModel.codeData.observe(this, vmObserverLoading(this) {
            //发送短信验证码或者电话验证码
            sUtil.setPreventRepeatedly(false)
            sUtil.start(this@ModifyPasswordActivity)
        })
        viewModel.editPassData.observe(this, vmObserverLoading(this) {
            //修改密码
            finish()
        })
    }

    override fun getLayoutID() = R.layout.modify_password_activity

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_phone).text = app.userPhoneEncryption
    }

    /**
     * Resets all three icons to their plain images, then highlights only the one for index 2, 3 or
     * 4; any other index leaves all three plain.
     */
    private fun changeIcon(index: Int) {
        findViewById<ImageView>(R.id.img_password).setImageResource(R.mipmap.u_lock)
        findViewById<ImageView>(R.id.img_password_check).setImageResource(R.mipmap.u_lock)
        findViewById<ImageView>(R.id.img_sms_code).setImageResource(R.mipmap.u_code)
        when (index) {
            2 -> findViewById<ImageView>(R.id.img_password).setImageResource(R.mipmap.u_locked)
            3 -> findViewById<ImageView>(R.id.img_password_check)
                .setImageResource(R.mipmap.u_locked)
            4 -> findViewById<ImageView>(R.id.img_sms_code)
                .setImageResource(R.mipmap.u_code_selected)
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.send_code).click {
            model.userPhone = app.userPhone
            model.type = 2
            viewModel.senCode(model)
        }

        findViewById<clearableEditText>(R.id.edit_pass).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) changeIcon(2)
        }
        findViewById<clearableEditText>(R.id.check_pass).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) changeIcon(3)
        }
        findViewById<clearableEditText>(R.id.edit_code).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) changeIcon(4)
        }

        findViewById<RelativeLayout>(R.id.edit_ok).click {
            model.userPhone = app.userPhone
            model.userPassword = findViewById<clearableEditText>(R.id.edit_pass).text.toString().trim()
            model.verifyCode = findViewById<clearableEditText>(R.id.edit_code).text.toString().trim()
            // oldpassword carries the confirmation field check_pass, which is what the mismatch
            // check below compares against.
            model.oldpassword = findViewById<clearableEditText>(R.id.check_pass).text.toString().trim()
            // Only the first failing check shows its toast. For example, if the new password and
            // the confirmation are both "abc12", they pass the empty checks but stop at the length
            // check (5 < 6), so editPass is not called. The phone checks test app.userPhone, not
            // anything typed here.
            when {
                model.userPhone == "" -> showToast("请输入手机号")
                model.userPhone.length != 11 -> showToast("请输入正确格式的手机号")
                model.userPassword == "" -> showToast("请输入密码")
                model.oldpassword == "" -> showToast("请输入确认密码")
                model.userPassword.length < 6 -> showToast("密码长度至少6位")
                model.userPassword != model.oldpassword -> showToast("2次密码不一致")
                model.verifyCode == "" -> showToast("请输入验证码")
                else -> viewModel.editPass(model)
            }
        }
    }

    /**
     * Built lazily on first use, after the layout exists, because it needs the send_code view.
     */
    val sUtil: SmsTimeUtils by lazy {
        SmsTimeUtils(findViewById<TextView>(R.id.send_code), "code", 120)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
