/*
 * Drives the job-seeker "mine" screen. It registers LiveData observers on a fragment-scoped
 * userViewModel, asks the model for data, and fills the profile, membership, wallet, team and
 * activity views from each VmState result. getUserData is the single fetch entry and is called
 * from onResume, from pull-to-refresh and from a logout event on the "wo" ElegantBus channel. It
 * always queries activity status; when app.isLogin is false it resets the views itself instead of
 * fetching the profile. Most click handlers open loginActivity while logged out and a feature
 * screen otherwise, and several of them read fields that the profile observer last cached.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.blankj.utilcode.util.SPUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.wsg.base.ext.click
import com.wsg.base.ext.color
import com.wsg.base.ext.gone
import com.wsg.base.ext.loadImg
import com.wsg.base.ext.putExtras
import com.wsg.base.ext.showToast
import com.wsg.base.ext.visible
import com.wsg.base.state.VmState
import kotlinx.android.synthetic.main.wo_fragment_qz.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.CollectGwListActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.SendResumeListActivity
import uni.UNIAF9CAB0.activity.cardCoin.CardCoinCenterActivity
import uni.UNIAF9CAB0.activity.certificationStatusActivity
import uni.UNIAF9CAB0.activity.editUserQzActivity
import uni.UNIAF9CAB0.activity.ginsengListActivity
import uni.UNIAF9CAB0.activity.integral.MyIntegralActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.activity.otherActivity
import uni.UNIAF9CAB0.activity.setActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpTwoActivity
import uni.UNIAF9CAB0.activity.teamUserActivity
import uni.UNIAF9CAB0.activity.userMembersActivity
import uni.UNIAF9CAB0.activity.walletActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.ActivityStatusModel
import uni.UNIAF9CAB0.model.FinalManageResponseModel
import uni.UNIAF9CAB0.model.woUserModel
import uni.UNIAF9CAB0.view.DevelopingDialog
import uni.UNIAF9CAB0.view.SwitchUserDialog
import uni.UNIAF9CAB0.view.shareHelp.bonusDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class woFragmentQz : MyBaseFragment(), OnRefreshListener {

    /**
     * Assigned only in initViewModel. initData and initListener both touch it, so initViewModel
     * must run before them, or lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: userViewModel

    /**
     * Copied from the last profile result. The wallet click (select_qb) reads it to choose between
     * walletActivity and openWalletActivity. It stays 0 until a profile arrives.
     */
    private var isWallet = 0
    private var isMember = 0
    private var bonus_dialog: bonusDialog? = null
    var switchUserDialog: SwitchUserDialog? = null
    private var developingDialog : DevelopingDialog? = null
    /**
     * -1 means no value yet, or a null user_autonym. select_user_gr opens the certification-status
     * screen only when this is not -1 and opens nikeNameCertificationActivity otherwise.
     */
    private var userCertification = -1
    var currentJs = "";
    /**
     * Default text until a profile result replaces it from customerTelephone.
     */
    var customPhone = "400-000-0000"

    /**
     * Registers one observer per view-model stream. Each one ignores a Success with null data and
     * shows a toast for an Error only when errorMsg is non-empty.
     */
    override fun initData() {
        viewModel.activityQueryIsOpenData.observe(this, Observer<VmState<ActivityStatusModel>> { state ->
            if (state is VmState.Success) {
                val it = state.data ?: return@Observer
                // There are three outcomes. An empty list hides both the banner image and the
                // Lottie view. A first entry of "1" shows the remote banner and hides the
                // animation. Any other first entry hides the banner and starts the animation.
                if (it.whereActivityIsOpen.size > 0) {
                    if (it.whereActivityIsOpen[0]=="1") {
                        img_share_help.loadImg("https://assets.example/activity-001-mine-banner.png", R.mipmap.hd_view2)
                        img_share_help.visible()
                        loading_lottie.gone()
                    } else {
                        img_share_help.gone()
                        playActivityAnimal()
                    }
                } else {
                    img_share_help.gone()
                    loading_lottie.gone()
                }


                // teamIsOpen "1" shows the team row and its divider. The bonus dialog pops only
                // when the user is logged in, the host's currentSelectPosition is 3 and app.isShow
                // is false. The cast requires mContext to be a MainActivity.
                if (it.teamIsOpen == "1"){
                    if(app.isLogin){
                        var mainActivity = mContext as MainActivity
                        if(mainActivity.currentSelectPosition == 3 && !app.isShow){
                            bonus_dialog?.show()
                        }
                    }
                    select_user_td.visible()
                    select_user_td_view.visible()
                }
                else{
                    select_user_td.gone()
                    select_user_td_view.gone()
                }
            } else if (state is VmState.Error) {
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
            }
        })

        // Switches the header to its logged-in layout, paints all profile-driven views, and
        // mirrors many fields into app globals and SPUtils storage so other screens can read them.
        viewModel.myUserData.observe(this, Observer<VmState<woUserModel>> { state ->
            if (state is VmState.Success) {
                val it = state.data ?: return@Observer
                login_ok.visible()
                login_on.gone()
                sex_icon.visible()

                // 是否是钱包用户
                isWallet = it.isWallet

                // 卡币
                user_card_coin.text = it.cardCurrency;
                // 积分
                user_point.text = it.integral

                user_logo.loadImg(it.user_head_portrait, R.mipmap.user_white_head,isCircle = true)
                // A null nickname shows the same default text that is saved to storage below.
                user_name.text = it.nick_name ?: "新用户"
                isMember = it.isMember ?: 0
                // 1 男
                if(it.sex != null){
                    if(it.sex == 1){
                        sex_icon.setImageResource(R.mipmap.nan_icon)
                    }else{
                        sex_icon.setImageResource(R.mipmap.nv_icon)
                    }
                } else{
                    // 没有设置性别就隐藏
                    sex_icon.gone()
                }

                 // 合作入驻
                if(it.isCooperativeSettlement == 0){
                    tv_hzrz.setTextColor(Color.parseColor("#FF0F76FF"))
                }else{
                    tv_hzrz.setTextColor(Color.parseColor("#FF636666"))
                }
                tv_hzrz.text = it.cooperativeSettlement


                // Provisional text. Both branches below overwrite user_hint.text, so the branch
                // decides what is finally shown.
                user_hint.text = if(isMember == 1){"会员"}else{"非会员"}
                // isMember == 1 switches the hint, banner and go_kt button to their member style.
                // The button label becomes "我要赚钱", and the go_kt click handler later reads that
                // label to decide where to go.
                if(isMember==1){
                    user_hint_view.setBackgroundResource(R.drawable.wo_shy)
                    user_hint.setTextColor(color(R.color.FFFDC895))
                    user_hint.text = "VIP会员"
                    yh_time.text = "会员${it.jobMemberOverdueTime}到期"

                    je_hint_bj.setBackgroundResource(R.mipmap.wo_ok_bj)
                    je_hint.text = "已是会员，去工作赚钱吧！"
                    je_hint2.text = "点击去赚钱"
                    je_hint.setTextColor(color(R.color.FFFDC895))
                    je_hint2.setTextColor(color(R.color.FFFDC895))

                    go_kt.setBackgroundResource(R.drawable.wo_wyzq)
                    go_kt_txt.text = "我要赚钱"
                    go_kt_txt.setTextColor(color(R.color.FF272727))
                }else{
                    yh_time.text = ""
                    user_hint_view.setBackgroundResource(R.drawable.wo_fhy)
                    user_hint.setTextColor(color(R.color.FF272727))
                    user_hint.text = "非会员"

                    je_hint_bj.setBackgroundResource(R.mipmap.wo_up_bj)
                    je_hint.text = "开通VIP，接单赚工资"
                    je_hint2.text = "点击去开通"
                    je_hint.setTextColor(color(R.color.FF7A4700))
                    je_hint2.setTextColor(color(R.color.FF7A4700))

                    go_kt.setBackgroundResource(R.drawable.wo_ljkt)
                    go_kt_txt.text = "立即开通"
                    go_kt_txt.setTextColor(color(R.color.white))
                }

                rating_bar.rating = it.score

                SPUtils.getInstance().put("user_id",it.userId)
                app.user_enterprise_state = it.user_enterprise_state
                // Kotlin's toString on a null Int gives the text "null", so app.user_autonym can
                // hold "null". userCertification instead falls back to -1.
                app.user_autonym = it.user_autonym.toString()
                app.qzMember = isMember.toString()
                userCertification = it.user_autonym ?: -1
                SPUtils.getInstance().put("user_autonym",userCertification)
                SPUtils.getInstance().put("user_enterprise_state",it.user_enterprise_state)
                SPUtils.getInstance().put("userImg",it.user_head_portrait)
                SPUtils.getInstance().put("nick_name",it.nick_name ?: "新用户")
                SPUtils.getInstance().put("user_phone_encryption",it.user_phone_encryption)
                SPUtils.getInstance().put("user_phone",it.user_phone)
                app.userRegistType = it.userJs
                customPhone = it.customerTelephone.toString()
                app.customPhone = it.customerTelephone.toString()
                tv_phone_call.text="客服电话："+it.customerTelephone
                // The role-switch row and its divider show only when userJs is "3".
                if(app.userRegistType == "3"){
                    rr_switch_js.visible()
                    rr_switch_js_view.visible()
                }
                else
                {
                    rr_switch_js.gone()
                    rr_switch_js_view.gone()
                }
                app.getNewPerson = it.user_first
                // The balance shows only for wallet users, for example "￥12.5" for a balance of
                // 12.5. Everyone else sees "0".
                if(isWallet == 1){
                    user_price.text = "￥${it.user_balance}"
                }else{
                    user_price.text = "0"
                }

                // A null coupon count sets null text, and a TextView shows that as empty.
                user_count.text = it.couponQuantity?.toString()

                // When resumeIsOpen is 1, the server's resumeOpen text is shown, or empty if it is
                // null. Any other value shows the fixed "not yet opened" text in the alert color.
                if(it.resumeIsOpen == 1){
                    wo_jl_hint.setTextColor(color(R.color.FF0F76FF))
                    wo_jl_hint.text = it.resumeOpen?:""
                }else{
                    wo_jl_hint.setTextColor(color(R.color.FFF5D4C))
                    wo_jl_hint.text = "简历尚未开启"
                }

                // 2 shows the certified text, and -1 or 0 show the uncertified text. Any other
                // value, such as 1 or null, leaves the hint's text and color as they were.
                if(it.user_autonym ==2){
                    user_gr_hint.text = "已认证"
                    user_gr_hint.setTextColor(color(R.color.FF999999))
                }else if(it.user_autonym ==-1 || it.user_autonym ==0){
                    user_gr_hint.text = "未认证"
                    user_gr_hint.setTextColor(color(R.color.FFF5D4C))
                }
            } else if (state is VmState.Error) {
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
            }
        })

        // The observer objects receive this fragment or its activity plus the view model. Resume
        // and role-switch results are handled there, not here.
        viewModel.informationData.observe(this, HomeQzResumeObserver(this, this))

        viewModel.switchJsData.observe(this, switchJsObserver(requireActivity(), viewModel))

        // Fills the membership-status and team summary rows from the finance request, which
        // getUserData issues only for logged-in users.
        viewModel.financeManageData.observe(this, Observer<VmState<FinalManageResponseModel>> { state ->
            if (state is VmState.Success) {
                val it = state.data ?: return@Observer

                if(it.isJobMember==1){
                    hy_status.setTextColor(color(R.color.FF636666))
                    hy_status.text="会员" + it.jobMemberOverdueTime + "到期"
                }else{
                    hy_status.setTextColor(color(R.color.FFF5D4C))
                    hy_status.text="未开通"
                }

                // An open team shows the member count view. Otherwise a "去开团" prompt replaces it.
                if(it.isOpenTeam==1){
                    td_view.visible()
                    td_status.gone()
                    td_user_count.text=it.teamNumber.toString()
                }else{
                    td_view.gone()
                    td_status.visible()
                    td_status.text="去开团"
                }
            } else if (state is VmState.Error) {
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
            }
        })

    }

    override fun initListener() {

        // Only the exact String "退出登录" reacts. Because app.isLogin is expected to be false by
        // then, getUserData takes its reset branch. Clearing app.isShow and dismissing the bonus
        // dialog keeps a stale popup from staying on screen.
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                if (value is String && value.toString() == "退出登录") {
                    getUserData()
                    app.isShow = false
                    bonus_dialog?.dismiss()
                }
            }
        })

        loading_lottie.click(){
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                activity?.run { startActivity(Intent(this, ShareHelpTwoActivity::class.java).putExtras()) }
            }
        }

        // The card-coin center is opened with isGoCardUse set to 1.
        select_card_coin.click(){
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                activity?.run {
                    startActivity(Intent(this, CardCoinCenterActivity::class.java).putExtras("isGoCardUse" to 1))
                }
            }
        }

        select_point.click(){
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                activity?.run { startActivity(Intent(this, MyIntegralActivity::class.java).putExtras()) }
            }
        }

        select_qb.click(){
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{

               // Relies on isWallet from the most recent profile result, so it is 0 until
               // getUserData has succeeded once.
               if(isWallet == 1){

                   activity?.run { startActivity(Intent(this, walletActivity::class.java).putExtras()) }

               }else{

                   activity?.run { startActivity(Intent(this, openWalletActivity::class.java).putExtras()) }

               }
            }
        }

        select_user_count.click(){
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                // The dialog is built on the first click and reused afterwards.
                if(developingDialog == null){
                    developingDialog = DevelopingDialog(mContext)
                }
                developingDialog?.show()
            }
        }

        financial_manage.click(){
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{

               activity?.run { startActivity(Intent(this, userMembersActivity::class.java).putExtras()) }

            }
        }

        // This is the only feature entry here that has no login check.
        select_user_qt.click(){
                activity?.run { startActivity(Intent(this, otherActivity::class.java).putExtras()) }
        }

        rr_select_sc.click {
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                activity?.run { startActivity(Intent(this, CollectGwListActivity::class.java).putExtras()) }
            }
        }

        rr_select_tdjl.click {
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                activity?.run { startActivity(Intent(this, SendResumeListActivity::class.java).putExtras()) }
            }
        }

        user_jl.click(){
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                // Only issues the request. What happens next is decided by the observer on
                // informationData.
                viewModel.information()
            }
        }

        select_user_gr.click(){
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                // The cached certification number is passed as a String under "status", together
                // with "type" 1.
                if(userCertification != -1){

                    activity?.run {
                        startActivity(Intent(this, certificationStatusActivity::class.java).putExtras(
                            "status" to userCertification.toString(),
                            "type" to 1
                        ))
                    }


                }else{
                    activity?.run { startActivity(Intent(this, nikeNameCertificationActivity::class.java).putExtras()) }
                }
            }
        }

        select_user_td.click(){
                if(!app.isLogin){
                    activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
                }else{
                    activity?.run { startActivity(Intent(this, teamUserActivity::class.java).putExtras()) }
                }
        }

        select_user_bx.click(){
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                activity?.run { startActivity(Intent(this, ginsengListActivity::class.java).putExtras()) }
            }
        }

        // 登录
        login_on.click(){
            activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
        }

        // 开通/我要赚钱
        go_kt.click(){
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                // Navigation is chosen by the button's current label, not by isMember. Any label
                // other than "立即开通" switches the host MainActivity to its home tab, so a change to
                // the label text in either style also changes this routing.
                val st = go_kt_txt.text.toString()
                if(st.trim()=="立即开通"){
                    activity?.run { startActivity(Intent(this, openUserPriceActivity::class.java).putExtras()) }
                }else{
                    if(activity != null){
                        (activity as MainActivity).selectQzHome()
                    }

                }
            }
        }

        // 跳转设置
        go_set.click(){
            activity?.run { startActivity(Intent(this, setActivity::class.java).putExtras()) }
        }

        // 切换角色
        rr_switch_js.click(SwitchRoleClickListener(this))


        user_logo.click(){
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                activity?.run { startActivity(Intent(this, editUserQzActivity::class.java).putExtras()) }
            }
        }

        img_share_help.click {
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                activity?.run { startActivity(Intent(this, ShareHelpActivity::class.java).putExtras()) }
            }
        }

        rr_select_hzrz.click{
            if(!app.isLogin){
                activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
            }else{
                // The outcome arrives through judgeTeamWorkData, whose observer is registered
                // below.
                viewModel.judgeTeamWork()
            }
        }

        // rr_select_hzrz triggers judgeTeamWork, and its result is handled by this observer.
        viewModel.judgeTeamWorkData.observe(this, judgeTeamWorkObserver(requireActivity(), viewModel))

        // Dialing is handled inside CallPhoneClickListener, which receives this fragment.
        tv_phone_call.click(CallPhoneClickListener(this))

    }

    /**
     * The visibility guard keeps repeated status results from restarting an animation that is
     * already showing. The asset folder is set before the JSON, so that image assets the animation
     * references are looked up under assets/images/.
     */
    fun playActivityAnimal(){
        if(loading_lottie.visibility != View.VISIBLE){
            loading_lottie.visible()
            loading_lottie.setImageAssetsFolder("images/")
            loading_lottie.setAnimation("wo_activity1.json")
            loading_lottie.playAnimation()
        }

    }

    /**
     * Resets app.isShow so the bonus dialog may pop again on this screen. The dialog's callback
     * applies the same login check as the team row before opening teamUserActivity.
     */
    override fun initView() {
        app.isShow = false
        context?.apply {
            bonus_dialog = bonusDialog(this, {
                if(!app.isLogin){
                    activity?.run { startActivity(Intent(this, loginActivity::class.java).putExtras()) }
                }else{
                    activity?.run { startActivity(Intent(this, teamUserActivity::class.java).putExtras()) }
                }
            });
        }
       // Load-more is disabled, so only pull-down refresh reaches onRefresh.
       srl_content.setOnRefreshListener(this)
       srl_content.setEnableLoadMore(false)
    }

    /**
     * Activity status is fetched on every call, whatever the login state. Profile and finance
     * requests go out only when logged in. Otherwise every view those observers set is put back to
     * its logged-out, non-member look, because a later result would not arrive to overwrite it.
     */
    private fun getUserData() {
        viewModel.activityQueryIsOpen()
        if(app.isLogin){
            viewModel.getMyUser()
            viewModel.financeManage()
        }else{
            login_ok.gone()
            login_on.visible()
            sex_icon.gone()
            rr_switch_js.gone()
            rr_switch_js_view.gone()
            wo_jl_hint.text= ""
            user_gr_hint.text= ""
            user_price.text = "0"
            user_logo.setImageResource(R.mipmap.user_white_head)
            yh_time.text = ""
            user_hint_view.setBackgroundResource(R.drawable.wo_fhy)
            user_hint.setTextColor(color( R.color.FF272727))
            user_hint.text = "非会员"

            je_hint_bj.setBackgroundResource(R.mipmap.wo_up_bj)
            je_hint.text = "开通VIP，接单赚工资";
            je_hint2.text = "点击去开通";
            je_hint.setTextColor(color(R.color.FF7A4700));
            je_hint2.setTextColor(color( R.color.FF7A4700));

            go_kt.setBackgroundResource(R.drawable.wo_ljkt);
            go_kt_txt.text = "立即开通";
            go_kt_txt.setTextColor(color(R.color.white));
            user_card_coin.text = "0";
            user_point.text = "0";
        }
    }

    /**
     * Refetches each time the fragment resumes, so a login or profile change made on another
     * screen shows up on return.
     */
    override fun onResume() {
        super.onResume()
        getUserData()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again, only activity status is re-queried. Profile
        // data waits for onResume or a refresh.
        if (!hidden){
            viewModel.activityQueryIsOpen()
        }
    }

    override fun getLayoutID() = R.layout.wo_fragment_qz

    override fun initViewModel() {
        // Passing the fragment as the owner scopes the model to this fragment rather than to its
        // activity.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The indicator is closed after a fixed 200 ms delay, whether or not the requests started
        // by getUserData have finished.
        refreshLayout.finishRefresh(200)
        getUserData()
    }

}
