/*
 * Shows a profile page in one of two states, guest or logged in, with membership, wallet, coupons,
 * certification, six order counters and an unread resume count, plus entries that open other
 * activities. getUserData runs on resume, on pull-to-refresh and when the "wo" ElegantBus channel
 * posts 退出登录. When logged out it resets the views to the guest state; when logged in it asks
 * userViewModel for three loads. The LiveData observers registered in initData then write the
 * results into the views and into SPUtils and app fields. isWallet and isCompanyMember are set by
 * the user observer and read later by click handlers, so each handler acts on the last loaded
 * user.
 */
package uni.UNIAF9CAB0.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.blankj.utilcode.util.SPUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.CouponManagerActivity
import uni.UNIAF9CAB0.activity.CouponZpActivity
import uni.UNIAF9CAB0.activity.MyCollectListActivity
import uni.UNIAF9CAB0.activity.OtherZpActivity
import uni.UNIAF9CAB0.activity.ReceiveResumeListActivity
import uni.UNIAF9CAB0.activity.UserCertificationActivity
import uni.UNIAF9CAB0.activity.WaitDetailActivity
import uni.UNIAF9CAB0.activity.cardCoin.CardCoinCenterActivity
import uni.UNIAF9CAB0.activity.editUserActivity
import uni.UNIAF9CAB0.activity.integral.MyIntegralActivity
import uni.UNIAF9CAB0.activity.invoice.InvoiceZpActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openUserPriceXmlActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivity
import uni.UNIAF9CAB0.activity.setActivity
import uni.UNIAF9CAB0.activity.userTeamActivity
import uni.UNIAF9CAB0.activity.walletActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.view.SwitchUserDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * Implements OnRefreshListener so that srl_content calls onRefresh on a pull-down; the other
 * overrides are hooks that MyBaseFragment calls.
 */
class woFragmentZp2:MyBaseFragment(),OnRefreshListener{

    /**
     * lateinit, so initViewModel must assign it before getUserData, initData or initListener touch
     * it; any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: userViewModel
    /**
     * Stays -1 until a user loads, and falls back to -1 when user_autonym is null.
     */
    private var userCertification = -1
    /**
     * Membership flag copied from the loaded user, with 0 when the server value is null; only 1
     * takes the member branch in the user observer.
     */
    private var isCompanyMember = 0
    /**
     * Copied from the loaded user; select_qb and rr_wallet both open walletActivity when it is 1
     * and openWalletActivity otherwise.
     */
    private var isWallet = 0
    override fun initView() {
        // Registers this fragment for pull-down refresh; the next line turns off load-more, so the
        // layout only offers refresh.
        getView()!!.findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        getView()!!.findViewById<SmartRefreshLayout>(R.id.srl_content).setEnableLoadMore(false)

    }

    // Opens T from the host activity with the given extras, if the fragment is attached
    private inline fun <reified T : Activity> startActivity(vararg pairs: Pair<String, Any?>) {
        activity?.let { it.startActivity(Intent(it, T::class.java).putExtras(*pairs)) }
    }


    /**
     * Loads or clears the page depending on app.isLogin(). When logged in, the three requests
     * return asynchronously and only the observers in initData update the views, so nothing
     * changes here right away. When logged out, every view is reset synchronously to the guest
     * state.
     */
    private fun getUserData() {
        if(app.isLogin()){
            //已登录
            viewModel.getMyUser() //登录后的vip 会员数据
            // The response arrives through queryAgencyData and drives the six order badges.
            viewModel.queryAgency()
            // The response arrives through getResumeNumberData and drives jl_count and the unread
            // marker.
            viewModel.getResumeNumber()
        }else{
            // Shows the login_on block instead of login_ok; together with the styling below it
            // matches the non-member branch of the user observer.
            getView()!!.findViewById<RelativeLayout>(R.id.login_ok).gone()
            getView()!!.findViewById<RelativeLayout>(R.id.login_on).visible()
            getView()!!.findViewById<ImageView>(R.id.sex_icon).gone()
            // Guest wallet figures are zeroed, matching the case isWallet != 1 in the user
            // observer.
            getView()!!.findViewById<AutoFitTextView>(R.id.user_price).text = "0"

            getView()!!.findViewById<RadiusImageView>(R.id.user_logo).setImageResource(R.mipmap.user_white_head)
            getView()!!.findViewById<TextView>(R.id.yh_time).text = ""
            getView()!!.findViewById<LinearLayout>(R.id.user_hint_view).setBackgroundResource(R.drawable.wo_fhy)
            getView()!!.findViewById<TextView>(R.id.user_hint).setTextColor(color(R.color.FF272727))
            getView()!!.findViewById<TextView>(R.id.user_hint).text = "非会员"
            //非会员
            getView()!!.findViewById<RelativeLayout>(R.id.je_hint_bj).setBackgroundResource(R.mipmap.wo_up_bj)
            getView()!!.findViewById<TextView>(R.id.je_hint).text = "开通VIP，发布享优惠"
            getView()!!.findViewById<TextView>(R.id.je_hint2).text = "点击去开通"
            getView()!!.findViewById<TextView>(R.id.je_hint).setTextColor(color(R.color.FF7A4700))
            getView()!!.findViewById<TextView>(R.id.je_hint2).setTextColor(color(R.color.FF7A4700))

            getView()!!.findViewById<RelativeLayout>(R.id.go_kt).setBackgroundResource(R.drawable.wo_ljkt)
            getView()!!.findViewById<TextView>(R.id.go_kt_txt).text = "立即开通"
            getView()!!.findViewById<TextView>(R.id.go_kt_txt).setTextColor(color(R.color.white))

            // Summary texts are blanked so that values from a previous login do not stay on screen
            // after logout.
            getView()!!.findViewById<TextView>(R.id.tv_hzrz).text = ""
            getView()!!.findViewById<TextView>(R.id.user_qb_count).text = ""
            getView()!!.findViewById<TextView>(R.id.user_yh_count).text = ""
            getView()!!.findViewById<TextView>(R.id.user_hy_count).text = ""
            getView()!!.findViewById<TextView>(R.id.user_rz_count).text = ""
            getView()!!.findViewById<ImageView>(R.id.img_couple_gq).gone()
            //招聘端消息汇总gone
            getView()!!.findViewById<TextView>(R.id.tv_ybm_num).gone()
            getView()!!.findViewById<TextView>(R.id.tv_yjd_num).gone()
            getView()!!.findViewById<TextView>(R.id.tv_ydd_num).gone()
            getView()!!.findViewById<TextView>(R.id.tv_gzz_num).gone()
            getView()!!.findViewById<TextView>(R.id.tv_djs_num).gone()
            getView()!!.findViewById<TextView>(R.id.tv_dpj_num).gone()
            // The role switch entry is hidden for guests; the user observer shows it only when
            // userRegistType is "3".
            getView()!!.findViewById<RelativeLayout>(R.id.rr_switch_js).gone()
            getView()!!.findViewById<TextView>(R.id.jl_count).gone()
            getView()!!.findViewById<ImageView>(R.id.wo_count).gone()
            getView()!!.findViewById<TextView>(R.id.message_count).text = ""
            getView()!!.findViewById<TextView>(R.id.user_card_coin).text = "0"
            getView()!!.findViewById<TextView>(R.id.user_point).text = "0"

        }
    }


    /**
     * Reloads on every resume, for example after returning from loginActivity or a wallet screen,
     * so the page follows changes made in other activities.
     */
    override fun onResume() {
        super.onResume()
        getUserData()

    }


    override fun initData() {
        // The observer is tied to the fragment as LifecycleOwner, so LiveData delivers only while
        // the fragment is at least started and removes the observer when the fragment is
        // destroyed.
        viewModel.myUserData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Success -> {
                    val myUserModel = resultState.data
                    // A success with null data changes nothing, so the views keep their previous
                    // state.
                    if (myUserModel != null) {
                        //登录状态
                        getView()!!.findViewById<RelativeLayout>(R.id.login_ok).visible()
                        getView()!!.findViewById<RelativeLayout>(R.id.login_on).gone()
                        // Made visible first so that the null-sex case below can hide it again;
                        // without this a previous gone() would stick once a sex value arrives.
                        getView()!!.findViewById<ImageView>(R.id.sex_icon).visible()
                        getView()!!.findViewById<TextView>(R.id.user_card_coin).text = myUserModel.cardCurrency
                        getView()!!.findViewById<TextView>(R.id.user_point).text = myUserModel.integral
                        isWallet = myUserModel.isWallet
                        getView()!!.findViewById<RadiusImageView>(R.id.user_logo).loadImg(myUserModel.user_head_portrait,R.mipmap.user_white_head, isCircle = true)
                        getView()!!.findViewById<TextView>(R.id.user_name).text = myUserModel.nick_name ?: "新用户"

                        isCompanyMember = myUserModel.isCompanyMember ?: 0
                        // sex 1 selects nan_icon, any other non-null value selects nv_icon, and
                        // null hides the icon.
                        if(myUserModel.sex!=null){
                            if(myUserModel.sex == 1){
                                getView()!!.findViewById<ImageView>(R.id.sex_icon).setImageResource(R.mipmap.nan_icon)
                            }else{
                                getView()!!.findViewById<ImageView>(R.id.sex_icon).setImageResource(R.mipmap.nv_icon)
                            }
                        }else{
                            getView()!!.findViewById<ImageView>(R.id.sex_icon).gone()
                        }

                        // Only isCooperativeSettlement == 0 gets the blue color #FF0F76FF; every
                        // other value gets grey #FF636666. The text itself always comes from
                        // cooperativeSettlement.
                        if(myUserModel.isCooperativeSettlement==0){
                            getView()!!.findViewById<TextView>(R.id.tv_hzrz).setTextColor(Color.parseColor("#FF0F76FF"))
                        }else{
                            getView()!!.findViewById<TextView>(R.id.tv_hzrz).setTextColor(Color.parseColor("#FF636666"))
                        }
                        getView()!!.findViewById<TextView>(R.id.tv_hzrz).text = myUserModel.cooperativeSettlement

                        getView()!!.findViewById<TextView>(R.id.user_hint).text = if(isCompanyMember == 1) "会员" else "非会员"
                        // Only isCompanyMember == 1 counts as a member. For example, a value of 2
                        // falls into the else branch and gets the same styling as a guest.
                        if(isCompanyMember == 1){
                            getView()!!.findViewById<LinearLayout>(R.id.user_hint_view).setBackgroundResource(R.drawable.wo_shy)
                            getView()!!.findViewById<TextView>(R.id.user_hint).setTextColor(color(R.color.FFFDC895))
                            getView()!!.findViewById<TextView>(R.id.user_hint).text = "VIP会员"
                            // Puts recruitMemberOverdueTime between the two fixed text parts; the
                            // same string is reused for user_hy_count below.
                            getView()!!.findViewById<TextView>(R.id.yh_time).text = "会员${myUserModel.recruitMemberOverdueTime}到期"

                            //会员
                            getView()!!.findViewById<RelativeLayout>(R.id.je_hint_bj).setBackgroundResource(R.mipmap.wo_ok_bj)
                            getView()!!.findViewById<TextView>(R.id.je_hint).text = "已是会员，去享受优惠吧！"
                            getView()!!.findViewById<TextView>(R.id.je_hint2).text = "点击去发布"
                            getView()!!.findViewById<TextView>(R.id.je_hint).setTextColor(color(R.color.FFFDC895))
                            getView()!!.findViewById<TextView>(R.id.je_hint2).setTextColor(color(R.color.FFFDC895))

                            getView()!!.findViewById<RelativeLayout>(R.id.go_kt).setBackgroundResource(R.drawable.wo_wyzq)
                            getView()!!.findViewById<TextView>(R.id.go_kt_txt).text = "我要省钱"
                            getView()!!.findViewById<TextView>(R.id.go_kt_txt).setTextColor(color(R.color.FF272727))

                            getView()!!.findViewById<TextView>(R.id.user_hy_count).text = "会员${myUserModel.recruitMemberOverdueTime}到期"
                        }else{
                            //非会员
                            getView()!!.findViewById<TextView>(R.id.yh_time).text = ""
                            getView()!!.findViewById<LinearLayout>(R.id.user_hint_view).setBackgroundResource(R.drawable.wo_fhy)
                            getView()!!.findViewById<TextView>(R.id.user_hint).setTextColor(color(R.color.FF272727))
                            getView()!!.findViewById<TextView>(R.id.user_hint).text = "非会员"
                            getView()!!.findViewById<RelativeLayout>(R.id.je_hint_bj).setBackgroundResource(R.mipmap.wo_up_bj)
                            getView()!!.findViewById<TextView>(R.id.je_hint).text = "开通VIP，发布享优惠"
                            getView()!!.findViewById<TextView>(R.id.je_hint2).text = "点击去开通"
                            getView()!!.findViewById<TextView>(R.id.je_hint).setTextColor(color(R.color.FF7A4700))
                            getView()!!.findViewById<TextView>(R.id.je_hint2).setTextColor(color(R.color.FF7A4700))

                            getView()!!.findViewById<RelativeLayout>(R.id.go_kt).setBackgroundResource(R.drawable.wo_ljkt)
                            getView()!!.findViewById<TextView>(R.id.go_kt_txt).text = "立即开通"
                            getView()!!.findViewById<TextView>(R.id.go_kt_txt).setTextColor(color(R.color.white))

                            getView()!!.findViewById<TextView>(R.id.user_hy_count).text = "非会员"
                        }

                        //星星评分
                        val ratingBar: RatingBar = getView()!!.findViewById(R.id.rating_bar)
                        ratingBar.rating = myUserModel.recruitScore
                        // Writes the loaded fields into the default SPUtils store and into app
                        // fields, so the values stay available after this observer returns;
                        // SPUtils keeps them in SharedPreferences.
                        SPUtils.getInstance().put("user_id", myUserModel.userId)
                        app.user_enterprise_state = myUserModel.user_enterprise_state
                        app.user_autonym = myUserModel.user_autonym.toString()
                        // Kept as a string; the je_hint_bj click handler compares it with "1" to
                        // choose between openUserPriceXmlActivity and PushWorkActivity.
                        app.isZpMember = isCompanyMember.toString()

                        // Maps a null user_autonym to -1 before storing it under "user_autonym".
                        userCertification = myUserModel.user_autonym ?: -1
                        SPUtils.getInstance().put("user_autonym", userCertification)
                        SPUtils.getInstance().put("user_enterprise_state", myUserModel.user_enterprise_state)

                        SPUtils.getInstance().put("userImg", myUserModel.user_head_portrait)
                        SPUtils.getInstance().put("nick_name", myUserModel.nick_name?:"新用户")
                        SPUtils.getInstance().put("user_phone_encryption", myUserModel.user_phone_encryption)
                        SPUtils.getInstance().put("user_phone", myUserModel.user_phone)
                        app.userRegistType = myUserModel.userJs
                        // Replaces the default value of customPhone with the server value and
                        // shares it through app.customPhone; tv_phone_call shows it after a fixed
                        // prefix.
                        customPhone = myUserModel.customerTelephone.toString()
                        app.customPhone = customPhone
                        getView()!!.findViewById<TextView>(R.id.tv_phone_call).text = "客服电话：$customPhone"
                        // The role switch entry is shown only when userRegistType equals the
                        // string "3" and is hidden for any other value.
                        if(app.userRegistType=="3"){
                            getView()!!.findViewById<RelativeLayout>(R.id.rr_switch_js).visible()
                        }else{
                            getView()!!.findViewById<RelativeLayout>(R.id.rr_switch_js).gone()

                        }
                        app.getNewPerson = myUserModel.user_first

                        // Only isWallet == 1 shows the balance. For example, user_balance 12.5
                        // gives user_qb_count "总12.5元" with the number in #FF4734 through
                        // Html.fromHtml, and user_price "￥12.5". Any other value shows 未开通 and 0.
                        if(isWallet==1){
                            getView()!!.findViewById<TextView>(R.id.user_qb_count).text = Html.fromHtml("总<font color=\"#FF4734\">" + myUserModel.user_balance + "</font>元")
                            getView()!!.findViewById<AutoFitTextView>(R.id.user_price).text = "￥"+myUserModel.user_balance
                        }else{
                            getView()!!.findViewById<TextView>(R.id.user_qb_count).text = "未开通"
                            getView()!!.findViewById<AutoFitTextView>(R.id.user_price).text = "0"
                        }
                        // Only an explicit 0 takes the first branch. For example, 3 coupons with
                        // total 50 give user_count "3张" and user_yh_count "3张，总额度50元", and the
                        // expired-marker image becomes visible.
                        if(myUserModel.recruitCouponQuantity !=null && myUserModel.recruitCouponQuantity ==0){
                            getView()!!.findViewById<TextView>(R.id.user_yh_count).text = "暂未领取优惠券"
                            getView()!!.findViewById<ImageView>(R.id.img_couple_gq).gone()
                            getView()!!.findViewById<TextView>(R.id.user_count).text = myUserModel.recruitCouponQuantity.toString()
                        }else{
                            getView()!!.findViewById<TextView>(R.id.user_count).text = myUserModel.recruitCouponQuantity.toString()+"张"
                            getView()!!.findViewById<TextView>(R.id.user_yh_count).text =myUserModel.recruitCouponQuantity.toString()  + "张，总额度"+myUserModel.recruitCouponTotalAmount+"元"
                            getView()!!.findViewById<ImageView>(R.id.img_couple_gq).visible()
                        }

                        // Four cases from two checks: user_autonym 2 with user_enterprise_state
                        // "3" gives 已认证. Only autonym 2, or only state "3", gives the matching red
                        // partial text. Neither gives 未认证.
                        if (myUserModel.user_autonym==2 && myUserModel.user_enterprise_state == "3"){
                            getView()!!.findViewById<TextView>(R.id.user_rz_count).text = "已认证"
                        }else{
                            if (myUserModel.user_autonym==2){
                                getView()!!.findViewById<TextView>(R.id.user_rz_count).text =  Html.fromHtml("<font color=\"#FF4734\">"+"已认证，企业未认证"+"</font>")
                            }else{
                                if (myUserModel.user_enterprise_state == "3"){
                                    getView()!!.findViewById<TextView>(R.id.user_rz_count).text = Html.fromHtml("<font color=\"#FF4734\">"+"企业已认证，实名未认证"+"</font>")
                                }else{
                                    getView()!!.findViewById<TextView>(R.id.user_rz_count).text = "未认证"
                                }
                            }
                        }
                    }

                }
                is VmState.Loading -> {
                }
                is VmState.Error -> {
                    val error = resultState.error
                    // The toast is skipped when errorMsg is empty; the views keep whatever they
                    // showed before.
                    if (error.errorMsg != "") {
                        showToast(error.errorMsg)
                    }

                }
            }
        })

        // Runs the same badge rule on six counters. 0 hides the badge. 1 to 9 show the number on
        // home_message_nums. 10 to 99 show the number on home_message_num_more. Above 99 shows
        // "99+" on home_message_num_more. For example, registered 42 shows "42" with the wider
        // background.
        viewModel.queryAgencyData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    val agency = resultState.data
                    if(agency!=null){

                        // The background is reset to the narrow one first, so a badge that was 10
                        // or more earlier does not keep home_message_num_more after its count
                        // drops below 10.
                        getView()!!.findViewById<TextView>(R.id.tv_ybm_num).setBackgroundResource(R.mipmap.home_message_nums)
                        // For a hidden badge only visibility changes; its old text stays but is
                        // not visible.
                        if(agency.registered==0){
                            getView()!!.findViewById<TextView>(R.id.tv_ybm_num).gone()
                        }else{
                            getView()!!.findViewById<TextView>(R.id.tv_ybm_num).visible()
                            if(agency.registered>99){
                                getView()!!.findViewById<TextView>(R.id.tv_ybm_num).text = "99+"
                                getView()!!.findViewById<TextView>(R.id.tv_ybm_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            }else{
                                if(agency.registered>=10){
                                    getView()!!.findViewById<TextView>(R.id.tv_ybm_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                getView()!!.findViewById<TextView>(R.id.tv_ybm_num).text = agency.registered.toString()

                            }
                        }

                        getView()!!.findViewById<TextView>(R.id.tv_yjd_num).setBackgroundResource(R.mipmap.home_message_nums)
                        if(agency.receivedOrders==0){
                            getView()!!.findViewById<TextView>(R.id.tv_yjd_num).gone()
                        }else{
                            getView()!!.findViewById<TextView>(R.id.tv_yjd_num).visible()
                            if(agency.receivedOrders>99){
                                getView()!!.findViewById<TextView>(R.id.tv_yjd_num).text = "99+"
                                getView()!!.findViewById<TextView>(R.id.tv_yjd_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            }else{
                                if(agency.receivedOrders>=10){
                                    getView()!!.findViewById<TextView>(R.id.tv_yjd_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                getView()!!.findViewById<TextView>(R.id.tv_yjd_num).text = agency.receivedOrders.toString()

                            }
                        }

                        getView()!!.findViewById<TextView>(R.id.tv_ydd_num).setBackgroundResource(R.mipmap.home_message_nums)
                        if(agency.arrived==0){
                            getView()!!.findViewById<TextView>(R.id.tv_ydd_num).gone()
                        }else{
                            getView()!!.findViewById<TextView>(R.id.tv_ydd_num).visible()
                            if(agency.arrived>99){
                                getView()!!.findViewById<TextView>(R.id.tv_ydd_num).text = "99+"
                                getView()!!.findViewById<TextView>(R.id.tv_ydd_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            }else{
                                if(agency.arrived>=10){
                                    getView()!!.findViewById<TextView>(R.id.tv_ydd_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                getView()!!.findViewById<TextView>(R.id.tv_ydd_num).text = agency.arrived.toString()

                            }
                        }


                        getView()!!.findViewById<TextView>(R.id.tv_gzz_num).setBackgroundResource(R.mipmap.home_message_nums)
                        if(agency.atWork==0){
                            getView()!!.findViewById<TextView>(R.id.tv_gzz_num).gone()
                        }else{
                            getView()!!.findViewById<TextView>(R.id.tv_gzz_num).visible()
                            if(agency.atWork>99){
                                getView()!!.findViewById<TextView>(R.id.tv_gzz_num).text = "99+"
                                getView()!!.findViewById<TextView>(R.id.tv_gzz_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            }else{
                                if(agency.atWork>=10){
                                    getView()!!.findViewById<TextView>(R.id.tv_gzz_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                getView()!!.findViewById<TextView>(R.id.tv_gzz_num).text = agency.atWork.toString()

                            }
                        }

                        getView()!!.findViewById<TextView>(R.id.tv_djs_num).setBackgroundResource(R.mipmap.home_message_nums)
                        if(agency.toBeSettled==0){
                            getView()!!.findViewById<TextView>(R.id.tv_djs_num).gone()
                        }else{
                            getView()!!.findViewById<TextView>(R.id.tv_djs_num).visible()
                            if(agency.toBeSettled>99){
                                getView()!!.findViewById<TextView>(R.id.tv_djs_num).text = "99+"
                                getView()!!.findViewById<TextView>(R.id.tv_djs_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            }else{
                                if(agency.toBeSettled>=10){
                                    getView()!!.findViewById<TextView>(R.id.tv_djs_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                getView()!!.findViewById<TextView>(R.id.tv_djs_num).text = agency.toBeSettled.toString()

                            }
                        }

                        getView()!!.findViewById<TextView>(R.id.tv_dpj_num).setBackgroundResource(R.mipmap.home_message_nums)
                        if(agency.toBeEvaluated==0){
                            getView()!!.findViewById<TextView>(R.id.tv_dpj_num).gone()
                        }else{
                            getView()!!.findViewById<TextView>(R.id.tv_dpj_num).visible()
                            if(agency.toBeEvaluated>99){
                                getView()!!.findViewById<TextView>(R.id.tv_dpj_num).text = "99+"
                                getView()!!.findViewById<TextView>(R.id.tv_dpj_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            }else{
                                if(agency.toBeEvaluated>=10){
                                    getView()!!.findViewById<TextView>(R.id.tv_dpj_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                getView()!!.findViewById<TextView>(R.id.tv_dpj_num).text = agency.toBeEvaluated.toString()

                            }
                        }
                    }
                }
                is VmState.Error -> {
                    val error = resultState.error
                    // Agency errors only toast; the order badges keep their last state.
                    if (error.errorMsg != "") {
                        showToast(error.errorMsg)
                    }
                }
            }
        })

        // The switchJsData response is handled by the observer that switchJsObserver builds from
        // the host activity and this view model; requireActivity throws if the fragment is not
        // attached at this point.
        viewModel.switchJsData.observe(this, switchJsObserver(requireActivity(),viewModel))

        viewModel.getResumeNumberData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Loading -> {
                }
                is VmState.Success -> {
                    val total = resultState.data
                    // Keeps only the part before the first dot of the value's text form. For
                    // example, "12.0" becomes 12. The result is stored with setTotal, and every
                    // check below reads it back through getTotal.
                    setTotal(total.toString().split(".")[0].toInt())
                    getView()!!.findViewById<TextView>(R.id.jl_count).setBackgroundResource(R.mipmap.home_message_nums)
                    // The jl_count badge follows the same 0 / under 10 / up to 99 / "99+" rule as
                    // the order badges, including the reset of its background to home_message_nums
                    // before the choice.
                    if(getTotal()==0){
                        getView()!!.findViewById<TextView>(R.id.jl_count).gone()
                    }else{
                        getView()!!.findViewById<TextView>(R.id.jl_count).visible()
                        if(getTotal()>99){
                            getView()!!.findViewById<TextView>(R.id.jl_count).text = "99+"
                            getView()!!.findViewById<TextView>(R.id.jl_count).setBackgroundResource(R.mipmap.home_message_num_more)
                        }else{
                            if(getTotal()>=10){
                                getView()!!.findViewById<TextView>(R.id.jl_count).setBackgroundResource(R.mipmap.home_message_num_more)
                            }
                            getView()!!.findViewById<TextView>(R.id.jl_count).text = getTotal().toString()

                        }
                    }

                    // Any positive total also shows the wo_count marker and the 未读 label, so the
                    // badge and the marker always turn on and off together.
                    if (getTotal()>0){
                        getView()!!.findViewById<ImageView>(R.id.wo_count).visible()
                        getView()!!.findViewById<TextView>(R.id.message_count).text = "未读"
                    }else{
                        getView()!!.findViewById<ImageView>(R.id.wo_count).gone()
                        getView()!!.findViewById<TextView>(R.id.message_count).text =""
                    }


                }
                is VmState.Error -> {
                    val error = resultState.error
                    if (error.errorMsg != "") {
                        showToast(error.errorMsg)
                    }
                }
            }
        })

        // getSeeResumeData responses, triggered from the rr_receive_resume click, are handled by
        // the observer that seeResumeObserver builds.
        viewModel.getSeeResumeData.observe(this, seeResumeObserver(requireActivity(),viewModel))

    }


    /**
     * Default shown until a user loads; the user observer overwrites it from customerTelephone.
     */
    var customPhone = "400-000-0000"
    /**
     * Wires every entry of the page. Most handlers first check app.isLogin() and open
     * loginActivity instead when the user is logged out. go_set, login_on, select_user_qt and
     * tv_phone_call do not make this check.
     */
    override fun initListener() {

        getView()!!.findViewById<RelativeLayout>(R.id.select_card_coin).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            // Passes isGoCardUse = 1 as an extra to CardCoinCenterActivity.
            startActivity<CardCoinCenterActivity>("isGoCardUse" to 1)

        }
        getView()!!.findViewById<RelativeLayout>(R.id.select_point).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<MyIntegralActivity>()

        }
        getView()!!.findViewById<RelativeLayout>(R.id.rr_receive_resume).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            // Starts the getSeeResume request before opening ReceiveResumeListActivity; its result
            // comes back through the getSeeResumeData observer registered in initData.
            viewModel.getSeeResume()
            startActivity<ReceiveResumeListActivity>()

        }
        getView()!!.findViewById<RelativeLayout>(R.id.rr_collect).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<MyCollectListActivity>()
        }
        // Picks the indicator image from the scroll position. Take a child 1000 px wide in a 400
        // px view: scrollX 600 or more gives wo_scroll_right, scrollX 0 gives wo_scroll_left, and
        // any value in between gives wo_scroll_middle. The right-end check comes first, so content
        // no wider than the view shows the right image.
        getView()!!.findViewById<HorizontalScrollView>(R.id.sv_tip).setOnScrollChangeListener{ view, _, _, _, _ ->
            (view as HorizontalScrollView).run {
                val childAt = getChildAt(0)
                // Inside run, scrollX and width refer to the HorizontalScrollView, while getView()
                // still refers to the fragment's root view.
                if (childAt.measuredWidth <= scrollX + width) {
                    getView()!!.findViewById<ImageView>(R.id.img_scroll_status).setImageResource(R.mipmap.wo_scroll_right)
                } else if(scrollX ==0 ){
                    getView()!!.findViewById<ImageView>(R.id.img_scroll_status).setImageResource(R.mipmap.wo_scroll_left)
                }else{
                    getView()!!.findViewById<ImageView>(R.id.img_scroll_status).setImageResource(R.mipmap.wo_scroll_middle)
                }

            }
        }

        // Listens on the "wo" channel for this fragment's lifecycle. Only the String 退出登录 triggers
        // anything; all other values and non-String payloads are ignored.
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                if(value is String){
                    when {
                        value=="退出登录" -> {
                            // getUserData picks its branch from app.isLogin(), so whether the
                            // guest reset runs depends on that flag at the moment the message
                            // arrives.
                            getUserData() //退出登录
                        }
                    }
                }
            }
        })

        getView()!!.findViewById<ImageView>(R.id.go_set).click { startActivity<setActivity>() }
        getView()!!.findViewById<RadiusImageView>(R.id.user_logo).click {
            if(!app.isLogin()){
                startActivity<loginActivity>()
                return@click
            }
            startActivity<editUserActivity>()
        }
        getView()!!.findViewById<RelativeLayout>(R.id.login_on).click { startActivity<loginActivity>() }

        getView()!!.findViewById<RelativeLayout>(R.id.select_qb).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            // Chooses the screen from isWallet as last set by the user observer; before any user
            // loads it is 0, so openWalletActivity opens.
            if(isWallet==1){
                startActivity<walletActivity>()
            }else{
                startActivity<openWalletActivity>()
            }

        }
        getView()!!.findViewById<RelativeLayout>(R.id.select_yhj_count).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<CouponManagerActivity>()
        }
        getView()!!.findViewById<RelativeLayout>(R.id.je_hint_bj).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            // Any value of app.isZpMember other than "1" opens openUserPriceXmlActivity.
            if (app.isZpMember != "1") {
                startActivity<openUserPriceXmlActivity>()
            } else {
                startActivity<PushWorkActivity>()
            }
        }
        getView()!!.findViewById<RelativeLayout>(R.id.rr_wallet).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            if(isWallet==1){
                startActivity<walletActivity>()
            }else{
                startActivity<openWalletActivity>()
            }
        }
        getView()!!.findViewById<RelativeLayout>(R.id.rr_couple).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<CouponZpActivity>()
        }
        getView()!!.findViewById<RelativeLayout>(R.id.select_hy_manage).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<userTeamActivity>()
        }


        getView()!!.findViewById<RelativeLayout>(R.id.rr_user_certification).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<UserCertificationActivity>()
        }
        getView()!!.findViewById<RelativeLayout>(R.id.rr_select_hzrz).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            // This handler only starts the judgeTeamWork request; what happens next is up to the
            // judgeTeamWorkData observer registered just below.
            viewModel.judgeTeamWork()
        }
        // Registered inside initListener rather than initData, so judgeTeamWork responses are
        // handled only once this method has run.
        viewModel.judgeTeamWorkData.observe(this,judgeTeamWorkObserver(requireActivity(),viewModel))

        // The role switch handler receives this fragment itself rather than a lambda.
        getView()!!.findViewById<RelativeLayout>(R.id.rr_switch_js).click(ZpSwitchRoleClickListener(this))
        getView()!!.findViewById<RelativeLayout>(R.id.select_user_qt).click { startActivity<OtherZpActivity>() }
        getView()!!.findViewById<RelativeLayout>(R.id.rr_ybm).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            // Each order row opens WaitDetailActivity with a different type extra: 10 for rr_ybm,
            // and 1 to 5 for rr_yjd, rr_ydd, rr_gzz, rr_djs and rr_dpj in that order.
            startActivity<WaitDetailActivity>("type" to 10)
        }
        getView()!!.findViewById<RelativeLayout>(R.id.rr_yjd).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<WaitDetailActivity>("type" to 1)
        }
        getView()!!.findViewById<RelativeLayout>(R.id.rr_ydd).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<WaitDetailActivity>("type" to 2)
        }
        getView()!!.findViewById<RelativeLayout>(R.id.rr_gzz).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<WaitDetailActivity>("type" to 3)
        }
        getView()!!.findViewById<RelativeLayout>(R.id.rr_djs).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<WaitDetailActivity>("type" to 4)
        }
        getView()!!.findViewById<RelativeLayout>(R.id.rr_dpj).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<WaitDetailActivity>("type" to 5)
        }

        getView()!!.findViewById<RelativeLayout>(R.id.rr_invoice).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<InvoiceZpActivity>()
        }

        // The phone row handler receives this fragment; its shown text comes from customPhone,
        // which the user observer sets.
        getView()!!.findViewById<TextView>(R.id.tv_phone_call).click(ZpCallPhoneClickListener(this))
    }

    /**
     * Called by srl_content on a pull-down. finishRefresh(200) closes the refresh header after 200
     * ms whether or not the reloads started by getUserData have finished.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh(200)
        getUserData()
    }

    override fun initViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it lives as long as
        // the fragment and is not shared with the host activity or other fragments.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        // The layout must contain every view id looked up in this class; a missing id makes
        // findViewById return null.
        return R.layout.wo_fragment_zp2
    }

    var currentJs = ""
    var switchUserDialog: SwitchUserDialog? = null

}
