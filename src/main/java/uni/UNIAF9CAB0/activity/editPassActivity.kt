/*
 * Screen for changing a password through SMS verification. A single request model is filled from
 * the input fields and shared by the send-code and submit actions. The view model reports each
 * result through LiveData observers set up in initMonitor. A successful password edit shows a
 * toast and closes the screen. Focus listeners swap the field icons so that only the focused
 * field's icon is highlighted.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.wsg.base.ext.click
import com.wsg.base.ext.showToast
import com.wsg.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.view.SmsTimeUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class editPassActivity : myBaseActivity() {

    /**
     * One model instance is reused for both requests, so the fields set for sending a code stay in
     * it when the password edit is submitted.
     */
    private val model by lazy {
        requestUserModel()
    }
    private lateinit var viewModel: userViewModel
    internal val sUtil by lazy {
        // Built lazily, so the send_code view is looked up only on first use, after the layout is
        // set.
        SmsTimeUtils(find(R.id.send_code), "code", 120)
    }

    override fun getLayoutID(): Int {
        return R.layout.edit_pass
    }

    override fun initMonitor() {
        // sUtil is passed with the code result, which ties the send button's countdown helper to
        // the outcome of the send-code request.
        viewModel.codeData.observe(this) {
            judgeCodeDataWithLoad(it, sUtil) {

            }
        }
        // editPass results arrive here, and on success the activity finishes.
        viewModel.editPassData.observe(this) {
            judgeDataWithLoad(it) {
                ToastUtils.showShort("修改密码成功")
                finish()
            }
        }
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    override fun initData() {

    }

    // Resets all field icons, then highlights the icon of the focused field
    private fun changeIcon(type: Int) {
        find<ImageView>(R.id.img_user_phone).setImageResource(R.mipmap.u_phone)
        find<ImageView>(R.id.img_password).setImageResource(R.mipmap.u_lock)
        find<ImageView>(R.id.img_password_check).setImageResource(R.mipmap.u_lock)
        find<ImageView>(R.id.img_sms_code).setImageResource(R.mipmap.u_code)
        // Any type other than 1 to 4 leaves all four icons in their reset state.
        when (type) {
            1 -> {
                find<ImageView>(R.id.img_user_phone).setImageResource(R.mipmap.u_phone_selected)
            }
            2 -> {
                find<ImageView>(R.id.img_password).setImageResource(R.mipmap.u_locked)

            }
            3 -> {
                find<ImageView>(R.id.img_password_check).setImageResource(R.mipmap.u_locked)
            }
            4 -> {
                find<ImageView>(R.id.img_sms_code).setImageResource(R.mipmap.u_code_selected)
            }
        }


    }

    override fun initListener() {
        find<clearableEditText>(R.id.edit_phone).setOnFocusChangeListener { view, hasFocus ->

            if (hasFocus) {
                changeIcon(1)
            }
        }
        find<clearableEditText>(R.id.edit_pass).setOnFocusChangeListener { view, hasFocus ->

            if (hasFocus) {
                changeIcon(2)
            }
        }
        find<clearableEditText>(R.id.check_pass).setOnFocusChangeListener { view, hasFocus ->

            if (hasFocus) {
                changeIcon(3)
            }
        }
        find<clearableEditText>(R.id.edit_code).setOnFocusChangeListener { view, hasFocus ->

            if (hasFocus) {
                changeIcon(4)
            }
        }
        find<TextView>(R.id.send_code).click {
            // The phone is read again at send time, so an edit made after an earlier send is used.
            model.userPhone = find<clearableEditText>(R.id.edit_phone).text.toString().trim()
            // Type 2 is set only for this send-code request.
            model.type = 2
            viewModel.senCode(model)
        }
        find<RelativeLayout>(R.id.edit_ok).click {


            model.userPhone = find<clearableEditText>(R.id.edit_phone).text.toString().trim()
            model.userPassword = find<clearableEditText>(R.id.edit_pass).text.toString().trim()
            model.verifyCode = find<clearableEditText>(R.id.edit_code).text.toString().trim()
            // oldpassword is filled from the confirm-password field and is compared with the new
            // password below.
            model.oldpassword = find<clearableEditText>(R.id.check_pass).text.toString().trim()

            // Checks run in order, and the first one that fails shows its toast and stops, so one
            // tap shows at most one message. For example, a phone of "12345" is non-empty but has
            // length 5, so it stops at the format check.
            if (model.userPhone == "") {
                showToast("请输入手机号")
                return@click
            }
            if (model.userPhone.length != 11) {
                showToast("请输入正确格式的手机号")
                return@click
            }
            if (model.userPassword == "") {
                showToast("请输入密码")
                return@click
            }
            if (model.oldpassword == "") {
                showToast("请输入确认密码")
                return@click
            }

            // Length is checked only after both password fields are non-empty, so "abc" typed
            // twice stops here rather than at the match check.
            if (model.userPassword.length < 6) {
                showToast("密码长度至少6位")
                return@click
            }

            if (model.userPassword != model.oldpassword) {
                showToast("2次密码不一致")
                return@click
            }

            // The code is checked last, so a missing code is reported only after the phone and
            // both passwords pass.
            if (model.verifyCode == "") {
                showToast("请输入验证码")
                return@click
            }


            viewModel.editPass(model)


        }
    }

    /**
     * viewModel is lateinit, so the observers in initMonitor and the click handlers depend on this
     * having run before them.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
