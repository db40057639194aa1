/*
 * Runs a settings screen that holds three local toggles, shows rows that depend on the login
 * state, and sends logout, account cancellation and role switching through `userViewModel`. The
 * vip flag lives in `app.vipVideo`, the audio flag in push slot 7 of `PermissionManagerUtils`, and
 * the update flag in the `SPUtils` key `isUpdate`. Each toggle is read once at startup and written
 * back on every tap. `initListener` observes LiveData on the lateinit `viewModel`, so
 * `initViewModel` must run before it. A successful logout or cancellation ends in `outLogin`,
 * which clears stored credentials, notifies the `wo` bus and closes the screen.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus

import com.alibaba.sdk.android.push.CommonCallback
import com.blankj.utilcode.util.SPUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.wsg.base.ext.click
import com.wsg.base.ext.gone
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.ext.visible
import com.wsg.base.state.VmState

import kotlinx.android.synthetic.main.set_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.utils.PermissionManagerUtils
import uni.UNIAF9CAB0.view.SwitchUserDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class setActivity : myBaseActivity() {
    /**
     * Kept as a field so the role-switch success observer can dismiss the dialog that started the
     * request.
     */
    var switchUserDialog: SwitchUserDialog? = null
    lateinit var viewModel: userViewModel
    /**
     * Holds the role picked in the dialog until `switchJsData` reports success, when it is copied
     * into `app.userType`; a failed switch leaves `app.userType` unchanged.
     */
    var currentJs: String = ""
    override fun getLayoutID(): Int = R.layout.set_activity
    /**
     * The three flags mirror which open/close icon is shown; their `true` defaults are overwritten
     * in `initView` and `initData` before any tap.
     */
    private var isAudioOpen=true
    private var isVipOpen=true
    private var isUpdateOpen=true

    override fun initView() {
        setWhiteTitle("设置")
        // The vip icon is set from the shared app flag, so the screen always opens matching the
        // value other screens see.
        isVipOpen=app.vipVideo
        if(isVipOpen){
            img_vip.setImageResource(R.mipmap.push_bt_open)
        }else{
            img_vip.setImageResource(R.mipmap.push_bt_close)
        }

    }

    override fun initData() {
        // Push setting index 7 is the same slot the audio click handler writes, so the icon and
        // the stored setting stay paired.
        isAudioOpen=if (PermissionManagerUtils.isOpenMessageFalse(7)){
            img_audio.setImageResource(R.mipmap.push_bt_open)
            true
        }else{
            img_audio.setImageResource(R.mipmap.push_bt_close)
            false
        }
        // A missing `isUpdate` key reads as `true`, so a fresh install shows the update toggle as
        // open.
        isUpdateOpen=SPUtils.getInstance().getBoolean("isUpdate", true)
        if (isUpdateOpen){
            img_update.setImageResource(R.mipmap.push_bt_open)
        }else{
            img_update.setImageResource(R.mipmap.push_bt_close)
        }
    }
    private val userStatusList: List<dialogItemModel> by lazy{ mutableListOf<dialogItemModel>() }
    /**
     * With nobody logged in, the logout and delete rows are hidden. Otherwise `userType` "1" or
     * "2" sets the label, shows `ll_use` and colours the logout button, and any other type leaves
     * those views as they were. The enterprise row is independent: for example, state "3" with
     * type "2" shows it, while state "3" with type "1" hides it.
     */
    fun checkUserStatus(){
        if (!app.isLogin()) {
            login_out.gone()
            delete_user.gone()
            delete_user_view.gone()
        } else {
            login_out.visible()
            delete_user.visible()
            delete_user_view.visible()
            if(app.userType=="1"){
                tv_user_status.setText("求职者")
                ll_use.visible()
                login_out.setBackgroundResource(R.color.qzColor)
            }else if (app.userType=="2"){
                tv_user_status.setText("招聘者")
                ll_use.visible()
                login_out.setBackgroundResource(R.color.zpColor)

            }

        }
        if (app.user_enterprise_state!=null&&(app.user_enterprise_state=="3.0"||app.user_enterprise_state=="3")
            && app.userType=="2") {
            select_opinion.visible()
            select_user_view.visible()

        } else {
            select_opinion.gone()
            select_user_view.gone()
        }
    }
    override fun onResume() {
        // Re-run on every resume so that coming back from login, or from another screen that
        // changes the user, refreshes the visible rows.
        checkUserStatus()
        super.onResume()

    }


    override fun initListener() {
        select_vip.click{
            // The flag is flipped first and then both the icon and `app.vipVideo` follow it, so
            // one tap changes the stored value exactly once.
            isVipOpen=!isVipOpen
            if (isVipOpen){
                img_vip.setImageResource(R.mipmap.push_bt_open)
            }else{
                img_vip.setImageResource(R.mipmap.push_bt_close)

            }
            app.vipVideo=isVipOpen
        }
        bing_user.click{
            if (app.isLogin()) {
                this@setActivity.startActivity(Intent(this@setActivity, bingUserActivity::class.java).putExtras())
            }else{
                this@setActivity.startActivity(Intent(this@setActivity, loginActivity::class.java).putExtras())
            }
        }

        // Registered once per activity instance; `Loading` shows nothing here, and only `Success`
        // triggers the local logout in `outLogin`.
        viewModel.outLoginData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Loading ->{
                }
                is VmState.Success -> {
                    outLogin()

                }
                is VmState.Error -> {
                    resultState.error.apply {
                        // An empty error message suppresses the toast rather than showing a blank
                        // one.
                        if(errorMsg!=""){
                            showToast(errorMsg)
                        }
                    }

                }

            }
        })

        login_out.click{
            // Only sends the request; local credentials are cleared later by the `outLoginData`
            // observer on success.
            viewModel.outLogin()
        }
        //修改手机号
        rr_change_phone.click{
            if (app.isLogin()) {
                this@setActivity.startActivity(Intent(this@setActivity, ChangePhoneActivity::class.java).putExtras())
            }else{
                this@setActivity.startActivity(Intent(this@setActivity, loginActivity::class.java).putExtras())
            }
        }
        //修改密码
        rr_modify_password.click{
            if (app.isLogin()) {
                this@setActivity.startActivity(Intent(this@setActivity, ModifyPasswordActivity::class.java).putExtras())
            }else{
                this@setActivity.startActivity(Intent(this@setActivity, loginActivity::class.java).putExtras())
            }
        }

        //注销账号
        delete_user.click{
            // The confirmation dialog's OK handler dismisses it, starts `cancelUser`, then
            // attaches the result observer. LiveData hands a newly added active observer its
            // latest value, so a result set before `observe` is still delivered.
            MessageDialog.build()
                .setTitle("申请注销账号")
                .setMessage("特别提示：\n" +
                        "账号注销意味着我们将删除您的个人信息，使其保持不可被检索、访问的状态，或对其进行匿名化处理。\n" +
                        "账号注销后，您将无法再以此账号登录和使用青禾人才的所有产品与服务以及产品及服务中与第三方合作的服务内容。\n" +
                        "为账号安全考虑，对于账号注销申请，我们可能会对申请人进行身份验证，验证方式以页面显示为准。\n" +
                        "账号一旦注销完成，将无法恢复，请您在注销前慎重考虑。如您经充分考虑后仍决定注销账号的，请务必仔细阅读和充分理解本《注销协议》。\n" +
                        "您勾选本《注销协议》并点击下一步操作的，即视为您已经签署本《注销协议》并同意遵守其全部内容。\n" +
                        " \n" +
                        "（如您确定准备注销青禾人才账号的，请继续向下阅读）\n" +
                        " \n" +
                        "一、您知悉并同意账号注销后，有可能将自行承担下述后果：\n" +
                        "1.您将无法登录该账号，无法再通过此账号使用青禾人才服务；\n" +
                        "2.您将无法恢复和访问该账号中的全部数据信息，包括但不限于，个人资料和历史信息，如用户名/昵称、头像、附件简历、在线简历、系统消息、发布的职位、站内信息、直豆、付费权益、使用记录等；\n" +
                        "3.您将无法找回该账号曾登录的青禾人才PC端、手机App端的所有记录。\n" +
                        "4.您将放弃该账号在使用青禾人才产品与服务期间已产生但未消耗完毕的增值服务或付费权益及未来的预期利益。即该账号一旦注销，我们将会对该账号下的全部权益进行清除处理，包括但不限于直豆、虚拟道具、其他卡券、红包、增值服务、付费权益等。\n" +
                        "5.该账号一旦注销，将无法恢复，且有可能无法再以相同手机号码或身份证号码再次注册并使用青禾人才相关服务。同时，您在完成注销后，即使以相同的手机号码或身份证号码再次注册青禾人才账号并审核通过的，此时该账号将默认为新的用户账号。\n" +
                        " \n" +
                        "二、为保障您的账号安全和财产权益，在您申请注销青禾人才账号前，您应当确保该账号为正常状态的账号，否则，您可能无法注销该账号。“正常状态”是指该账号应同时符合以下条件：\n" +
                        "•\t该账号是您本人通过青禾人才官方渠道注册并由您本人使用的账号；\n" +
                        "•\t该账号在青禾人才系统中无剩余资产或欠款；（当存在剩余直豆或未到期的付费权益情况下，我们将对您进行再次提示，您仍然决定注销或未予否认的，将视为您放弃该剩余资产）；\n" +
                        "•\t该账号内不存在已提供服务但未支付的订单；\n" +
                        "•\t该账号不存在任何未处理完毕的投诉、争议或纠纷，包括但不限于，被冻结后未解冻或恢复、投诉举报他人或被他人投诉举报以以及升级认证未完成的；\n" +
                        "•\t该账号最近三个月内无任何被检测到异常登录或其他不安全、异常行为的记录；\n" +
                        "•\t该账号无任何未处理完毕的违规被限制、冻结或其他处罚的记录；\n" +
                        "•\t该账号无任何未处理完毕的投诉举报、争议、纠纷或其他违规的记录。\n" +
                        "在您提交注销申请后，我们发现或被告知该账号涉及争议、纠纷等，包括但不限于投诉、举报、诉讼、仲裁、国家有权机关、监管部门调查等，青禾人才有权暂停处理您的注销申请并且无需另行得到您的同意。\n" +
                        "再次向您进行善意提醒，青禾人才账号一旦注销后将无法恢复，建议您在操作之前自行备份与账号相关的所有信息和数据。\n" +
                        " \n" +
                        "三、账号注销流程\n" +
                        "1.您需按照青禾人才官方渠道提供的注销流程和操作指引，在相关功能设置页面进行注销操作；\n" +
                        "2.您已经仔细阅读与充分理解并同意本《注销协议》的全部内容；同时，您已经检查与确认您的该账号已满足本协议第二条的要求；\n" +
                        "3.在您完成上述第2点后，我们将根据该账号的安全状态以及您的相关产品与服务的使用情况等综合判断您的账号是否符合注销条件。\n" +
                        "4.如满足注销条件，为保障您的账号和财产权益的安全，我们需要进行注销申请的身份验证（如注册手机验证方式等），以确保您真的是该账号的有权使用人。\n" +
                        "5.如我们在综合判断后发现您的该账号不符合注销条件的，或者“身份验证”失败的，您的注销可能会失败。您可以按照我们的注销流程进行后续操作或联系青禾人才客服协助处理；\n" +
                        "6.在您完成前述“身份验证”后，视为您已成功向我们提交了青禾人才账号注销申请。在此期间内，我们为您的该账号提供15个自然日的冷静期（即“冻结期”）。在该冻结期内，您无法登录与使用该账号，且我们会将该账号发布的相关信息从业务场景中删除，任何人均无法通过青禾人才平台查看到您的个人信息，但前述信息暂时不会作物理性删除或匿名化处理。冻结期内，您在提供相关身份信息完成验证后，可通过客服或青禾人才公布的其他方式提出恢复该账号；\n" +
                        "7.如超过冻结期后，我们未收到您恢复账号的请求或者未出现任何其他不得注销事由的，该账号将被永久注销。（具体的注销流程化和操作以青禾人才公布的为准。）\n" +
                        "8.您理解并同意，在您申请注销青禾人才账号期间，如我们需要对相关交易、投诉或其他与该账号相关的事项进行核实的，或者有其他合理理由的，青禾人才有权冻结您的该账号且暂时不为您提供注销服务。\n" +
                        "9.本协议如有未尽事宜，请参考青禾人才《用户协议》《个人信息保护政策》或其他相关页面规则、说明、提示等。\n" +
                        "10.若您在注销过程中有任何问题，您无法处理的或在处理过程中有任何疑惑的，可联系青禾人才客服协助处理。\n" +
                        "11.您知悉并同意：\n" +
                        "•\t即使您的青禾人才账号被注销，也并不减轻或免除您应根据相关法律法规、相关协议、规则等（可能）需要承担的相关责任。\n" +
                        "•\t在您的账号完成注销后，青禾人才有权拒绝响应您提出的与前述相关的任何需求。\n" +
                        "12.本《注销协议》的生效、履行、解释及争议的解决均适用中华人民共和国的现行法律，所发生的争议应提交嘉兴仲裁委员会，其仲裁裁决是终局的。\n" +
                        "\n")

                .setOkButton("确认") { dialog, _ ->
                            dialog.dismiss()
                            viewModel.cancelUser()
                            // This observer is bound to the activity lifecycle, so results stop
                            // arriving once the activity is destroyed; an earlier confirm's
                            // observer is removed first, so each result is handled once.
                            viewModel.cancelData.removeObservers(this@setActivity)
                            viewModel.cancelData.observe(this@setActivity, Observer { resultState ->
                                when (resultState) {
                                    is VmState.Loading -> {
                                        showLoadingDialog()
                                    }
                                    is VmState.Success -> {
                                        outLogin()
                                        dismissLoadingDialog()

                                    }
                                    is VmState.Error -> {
                                        resultState.error.apply {
                                            if(errorMsg!=""){
                                                showToast(errorMsg)
                                            }
                                        }
                                        dismissLoadingDialog()
                                    }

                                }
                            })
                    // The lambda's result goes back to the dialog library; the dialog was already
                    // dismissed explicitly at the start of the handler.
                    false
                }
                .setCancelButton("取消").show()
        }
        //修改支付密码
        select_pass.click{
            if (app.isLogin()) {
                this@setActivity.startActivity(Intent(this@setActivity, eidtNewPayPassActivity::class.java).putExtras())
            }else{
                this@setActivity.startActivity(Intent(this@setActivity, loginActivity::class.java).putExtras())
            }
        }

        select_wo.click{
            this@setActivity.startActivity(Intent(this@setActivity, goActivity::class.java).putExtras())
        }

        img_audio.click{
            // The stored push setting is written before the flag and icon change, so the icon
            // reflects what was just saved.
            if (isAudioOpen){
                PermissionManagerUtils.setPushSet(7,false)
                isAudioOpen=false
                img_audio.setImageResource(R.mipmap.push_bt_close)
            }else{
                PermissionManagerUtils.setPushSet(7,true)
                isAudioOpen=true
                img_audio.setImageResource(R.mipmap.push_bt_open)
            }
        }
        img_update.click{
            if (isUpdateOpen){
                isUpdateOpen=false
                // Written under the same `isUpdate` key that `initData` reads, so the choice
                // survives leaving the screen.
                SPUtils.getInstance().put("isUpdate", isUpdateOpen)
                img_update.setImageResource(R.mipmap.push_bt_close)
            }else{
                isUpdateOpen=true
                SPUtils.getInstance().put("isUpdate", isUpdateOpen)
                img_update.setImageResource(R.mipmap.push_bt_open)
            }
        }
        select_opinion.click{
            if (app.isLogin()) {
                this@setActivity.startActivity(Intent(this@setActivity, accountManagementActivity::class.java).putExtras())

            } else {
                this@setActivity.startActivity(Intent(this@setActivity, loginActivity::class.java).putExtras())

            }

        }
        // Only accounts whose `userRegistType` is "3.0" or "3" may open the switch dialog; other
        // logged-in users get a toast. The dialog callback passes the chosen role, which is saved
        // in `currentJs` before `switchJs` is requested.
        select_sf.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (app.isLogin()) {
                        if (app.userRegistType=="3.0"||app.userRegistType=="3") {
                            switchUserDialog = SwitchUserDialog(this@setActivity, viewModel) {
                                currentJs = it.toString()
                                viewModel.switchJs(it.toString())
                            }
                            switchUserDialog?.show()
                        }else{
                            showToast("当前用户不能切换其他角色")

                        }
                } else {

                    this@setActivity.startActivity(Intent(this@setActivity, loginActivity::class.java).putExtras())
                }
            }
        })
        //消息推送设置
        push_set.click{
            this@setActivity.startActivity(Intent(this@setActivity, PushSetActivity::class.java).putExtras())
        }
        //隐私设置
        private_set.click{
            this@setActivity.startActivity(Intent(this@setActivity, PrivateSetsActivity::class.java).putExtras())
        }
        //切换角色
         viewModel.switchJsData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("切换角色成功")
                    switchUserDialog?.dismiss()
                    app.userType = currentJs
                    checkUserStatus()
                    ElegantBus.getDefault("home").post("更新首页")
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    resultState.error.apply {
                        if (errorMsg != "") {
                            showToast(errorMsg)
                        }
                    }
                    dismissLoadingDialog()
                }

            }
        })


    }

    /**
     * The push account is unbound with empty callbacks, so its outcome is ignored, and with a null
     * `pushService` the unbind is skipped entirely. Five token and id keys are overwritten with
     * empty strings, four app fields are reset, the `wo` bus is told about the logout and the
     * activity finishes.
     */
    fun outLogin() {
        val pushService = app.pushService
        pushService?.unbindAccount(object : CommonCallback {
            override fun onSuccess(response: String?) {
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
            }
        })
        SPUtils.getInstance().put("token", "")
        SPUtils.getInstance().put("uuid", "")
        SPUtils.getInstance().put("_token", "")
        SPUtils.getInstance().put("user_id", "")
        SPUtils.getInstance().put("_user_id", "")
        app.user_autonym = ""
        app.qzMember = ""
        app.isZpMember = ""
        app.isShow = false
        // Posted after the credentials are cleared, so any listener on `wo` that reads them sees
        // the logged-out state.
        ElegantBus.getDefault("wo").post("退出登录")

        // Finishing returns to whatever screen opened the settings, since no new screen is started
        // here.
        this.finish()
    }

    override fun initViewModel() {

        // Scoped to this activity, so both the logout and the cancellation observers read the same
        // `userViewModel` instance.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)

    }

    override fun initMonitor() {

    }
}
