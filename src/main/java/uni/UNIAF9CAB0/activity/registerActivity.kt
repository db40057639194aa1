/*
 * Runs the sign-up screen: it collects a phone number, two passwords, an SMS code, an invite code,
 * role checkboxes and a picked region. It validates the agreement box and the role choice, copies
 * the inputs into one shared requestUserModel and passes it, with the town id, to userViewModel.
 * The same model object is reused for the send-code request and for registration, so fields such
 * as type set when sending a code are still set when registering. initMonitor reacts to the two
 * view-model results: a sent code starts the countdown helper, and a successful registration
 * closes the screen.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.linxz.addresspicker.AddressPickerSimpleActivity
import com.linxz.addresspicker.model.AddressListBean
import com.wsg.base.ext.click
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.ext.vmObserverLoading
import kotlinx.android.synthetic.main.register.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.view.SmsTimeUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class registerActivity : myBaseActivity() {

    /**
     * Created on first use. The send-code button and the register button both fill and send this
     * one instance.
     */
    private val model: requestUserModel by lazy { requestUserModel() }

    /**
     * lateinit, so initViewModel must run before initMonitor or any listener reads it, or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var viewModel: userViewModel

    override fun initMonitor() {
        // The countdown starts only after the code request succeeds, not when the button is
        // tapped.
        vmObserverLoading(viewModel.codeData, onSuccess = {
            sUtil.start()
        })
        vmObserverLoading(viewModel.registerData, onSuccess = {
            finish()
        })
    }

    private var isCheckBox = false

    private var isqz = false//求职
    private var iszp = false//招聘

    /**
     * Holds the id of the street picked in the address picker. It stays 0 when no street came
     * back, and that 0 is what registerUser receives.
     */
    private var town: Int = 0//村/社区

    /**
     * Role code sent to the server. It is recomputed on every register tap before use.
     */
    var userJs = "0"
    /**
     * Built lazily on first start() and bound to the send_code button.
     */
    val sUtil: SmsTimeUtils by lazy { SmsTimeUtils(send_code, "code", 120) }

    override fun initView() {
        setHeadVisibility(View.GONE)

    }

    /**
     * Resets all seven field icons to their plain image, then highlights only the one for index.
     * An index outside 1 to 7 leaves every icon plain.
     */
    private fun changeIcon(index: Int) {
        img_user_phone.setImageResource(R.mipmap.u_phone)
        img_password.setImageResource(R.mipmap.u_lock)
        img_password_check.setImageResource(R.mipmap.u_lock)
        img_uer_sf.setImageResource(R.mipmap.u_sf)
        img_sms_code.setImageResource(R.mipmap.u_code)
        img_invite.setImageResource(R.mipmap.u_invite)
        img_location.setImageResource(R.mipmap.u_locate)
        when (index) {
            1 -> {
                img_user_phone.setImageResource(R.mipmap.u_phone_selected)
            }
            2 -> {
                img_password.setImageResource(R.mipmap.u_locked)
            }
            3 -> {
                img_password_check.setImageResource(R.mipmap.u_locked)
            }
            4 -> {
                img_uer_sf.setImageResource(R.mipmap.u_sf_selected)
            }
            5 -> {
                img_sms_code.setImageResource(R.mipmap.u_code_selected)
            }
            6 -> {
                img_invite.setImageResource(R.mipmap.u_invited)
            }

            7 -> {
                img_location.setImageResource(R.mipmap.u_located)
            }
        }

    }

    override fun initData() {

    }

    override fun initListener() {
        // Each focus listener reacts only when its field gains focus. Losing focus changes
        // nothing, because the next focused field resets the rest.
        register_phone.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    changeIcon(1)
                }
            }
        login_pass.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    changeIcon(2)
                }
            }
        confirm_pass.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    changeIcon(3)
                }
            }
        registered_code.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    changeIcon(5)
                }
            }
        share_code.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    changeIcon(6)
                }
            }
        // Both role checkboxes use icon index 4 and only record their state. The role code is
        // derived later, at register time.
        qz_ck.setOnCheckedChangeListener { buttonView, isChecked ->
            isqz = isChecked
            changeIcon(4)
        }
        zp_ck.setOnCheckedChangeListener { buttonView, isChecked ->
            iszp = isChecked
            changeIcon(4)
        }
        send_code.click {
            // The number is trimmed first, so a number made only of spaces counts as empty and no
            // code is requested.
            if (register_phone.text.toString().trim() == "") {
                showToast("请输入手机号")
                return@click
            }
            model.userPhone = register_phone.text.toString().trim()
            model.type = 1
            viewModel.senCode(model)

        }
        register_ok.click {
            model.userPhone = register_phone.text.toString().trim()

            if (!isCheckBox) {
                showToast("请勾选协议")
                // Scrolls the form to its bottom after showing the agreement message.
                ns_view.fullScroll(NestedScrollView.FOCUS_DOWN)
                return@click
            }
            // Leaving both role boxes unchecked stops registration here, so one of the branches
            // below always sets userJs.
            if (!(isqz || iszp)) {
                showToast("请选择角色")
                return@click
            }
            // Later checks overwrite earlier ones. For example, with both boxes checked the code
            // goes 1, then 2, then finally 3.
            if (isqz) {
                userJs = "1";
            }
            if (iszp) {
                userJs = "2";
            }
            if(isqz&&iszp){
                userJs = "3";
            }
            model.userJs = userJs
            model.unewphone = register_phone.text.toString().trim()
            model.userPassword = login_pass.text.toString().trim()
            model.oldpassword = confirm_pass.text.toString().trim()
            model.verifyCode = registered_code.text.toString().trim()
            model.area = select_city.text.toString().trim()
            model.inviteCode = share_code.text.toString().trim()
            viewModel.registerUser(model,town)
        }
        go_login.click {
            finish()
        }
        select_city_view.click {
            // The picked address comes back through onActivityResult.
            AddressPickerSimpleActivity.launch(this)
        }
        go_fw.click {
            startActivity(Intent(this, webViewActivity::class.java).putExtras("link" to "https://app.example/useragreement/","title" to "用户服务协议"))
        }
        go_ys.click {
            startActivity(Intent(this, webViewActivity::class.java).putExtras("link" to "https://app.example/yinsi","title" to "用户隐私协议"))
        }
        register_check.setOnCheckedChangeListener { buttonView, isChecked ->
            isCheckBox = isChecked;
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.register
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    // 省市区选择返回值
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, and a cancelled picker, are ignored, so town and the shown region
        // stay as they were.
        if (requestCode == AddressPickerSimpleActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            val province: AddressListBean? = (data?.getSerializableExtra("province") as AddressListBean?)
            val city: AddressListBean? = (data?.getSerializableExtra("city") as AddressListBean?)
            val country: AddressListBean? = (data?.getSerializableExtra("country") as AddressListBean?)
            val street: AddressListBean? = (data?.getSerializableExtra("street") as AddressListBean?)
            town = street?.id ?: 0

            // Missing levels are dropped. For example, a result with only a province and a city
            // shows just those two names, separated by one space.
            select_city.text = listOfNotNull(province?.name, city?.name, country?.name, street?.name).joinToString(" ")
            changeIcon(7)
        }
    }

}
