package uni.UNIAF9CAB0

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.User
import server.agency
import server.resume
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.ResumeDalisActivity
import uni.UNIAF9CAB0.activity.WaitDetailActivity
import uni.UNIAF9CAB0.activity.integral.MyIntegralActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.old.editUserDataActivity
import uni.UNIAF9CAB0.activity.setActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.fragment.gyFragment
import uni.UNIAF9CAB0.fragment.woFragmentQz
import uni.UNIAF9CAB0.fragment.woFragmentZp2
import uni.UNIAF9CAB0.utils.SPUtils
import java.time.Duration

/** The main screen's tabs and the two mine screens. */
class MineTest : AppTestCase() {

    /** A user logged in as [js] whose account holds the roles [registered]. */
    private fun loggedIn(js: String, registered: String = js): User {
        // userJs and nowJs are set separately, so the switch test can start with role 1 current
        // while the account holds 3. The phone number is the one the mine tab later saves as
        // user_phone.
        val user = StandInServer.store.newUser("13900000001").apply { userJs = registered; nowJs = js }
        // Logging in through the store yields the token. It is saved before any screen opens.
        SPUtils.getInstance().put("token", StandInServer.store.login(user))
        app.userType = js
        return user
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.shown(id: Int) = findViewById<View>(id).isShown
    /**
     * Exactly one fragment of type F must be attached. single() fails the test if the tab was
     * never built or was built twice.
     */
    private inline fun <reified F : Fragment> MainActivity.tab() = supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * Opens MainActivity and taps the bottom tab labelled 我的. It returns the activity so the tests
     * can read its views.
     */
    private fun openMine(): MainActivity {
        val main = open(MainActivity::class.java)
        Screen.tap(main, "我的")
        return main
    }

    @Test
    fun tabsPerRoleShowOneFragmentAndTheRoleSwitchRebuildsThem() {
        loggedIn("1", registered = "3")
        val main = openMine()
        // Only the tabs still shown are read, so this checks both which tabs a job seeker gets and
        // their labels.
        assertEquals(listOf("首页", "发现", "消息", "我的"), listOf(R.id.tab_home, R.id.tab_second, R.id.tab_message, R.id.tab_mine).filter { main.shown(it) }.map { main.text(it) })
        // The test waits for the role switch row, because tapping 切换角色 before it shows would find
        // nothing.
        Screen.waitFor { main.shown(R.id.rr_switch_js) }
        Screen.tap(main, "发现")
        // Changing tabs hides the mine fragment rather than removing it, so the same fragment is
        // shown again below.
        assertTrue(main.tab<woFragmentQz>().isHidden)
        assertFalse(main.tab<gyFragment>().isHidden)
        Screen.tap(main, "我的")
        assertFalse(main.tab<woFragmentQz>().isHidden)

        Screen.tap(main, "切换角色")
        Screen.tap(main, "切换为招聘者")
        // The switch is done once app.userType turns to 2. idle() then drains the main looper so
        // the rebuilt tabs are in place.
        Screen.waitFor { app.userType == "2" }
        Screen.idle()
        assertEquals("2", StandInServer.store.users.single().nowJs)
        assertEquals(listOf("管理", "我的"), listOf(R.id.tab_second, R.id.tab_mine).filter { main.shown(it) }.map { main.text(it) })
        // The rebuild removes the job seeker's mine fragment altogether instead of hiding it.
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<woFragmentQz>().isEmpty())
        assertFalse(main.tab<woFragmentZp2>().isHidden)
        assertEquals("切换角色成功", Screen.toast())
    }

    @Test
    fun loggedOutMineShowsTheLoggedOutViewAndSendsEntriesToLogin() {
        SPUtils.getInstance().put("token", "")
        app.userType = "1"
        val main = openMine()
        assertTrue(main.shown(R.id.login_on))
        assertFalse(main.shown(R.id.login_ok))
        assertEquals("立即开通", main.text(R.id.go_kt_txt))
        Screen.tap(main, "我的收藏")
        // Entries that need an account start loginActivity instead of their own screen. Settings
        // still opens for a logged-out user.
        assertEquals(loginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        Screen.tapId(main, "go_set")
        assertEquals(setActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The logged-out tab never asks for the profile.
        assertTrue(StandInServer.calls.none { it.path == "user/new/myInfo" })
    }

    @Test
    fun jobSeekerMineShowsProfileMembershipAndBalancesAndReloadsOnPull() {
        loggedIn("1").apply {
            // Each field feeds a view checked below. The membership date appears twice, and 12.5
            // is shown with a ￥ prefix.
            nickName = "小王"; jobMemberUntil = "2027-01-01"; wallet = true; balance = "12.5"; cardCurrency = 3; integral = 40
            teamNumber = 6; autonym = 2
        }
        val main = openMine()
        // Waiting on both the name and the team count covers the answers that the later assertions
        // read.
        Screen.waitFor { main.text(R.id.user_name) == "小王" && main.text(R.id.td_user_count) == "6" }
        assertEquals(listOf("VIP会员", "会员2027-01-01到期", "￥12.5", "3", "40", "已认证", "会员2027-01-01到期", "客服电话：400-000-0000"),
            listOf(R.id.user_hint, R.id.yh_time, R.id.user_price, R.id.user_card_coin, R.id.user_point, R.id.user_gr_hint, R.id.hy_status, R.id.tv_phone_call).map { main.text(it) })
        assertEquals("我要赚钱", main.text(R.id.go_kt_txt))
        // Loading the profile also saves the account's phone to preferences.
        assertEquals("13900000001", SPUtils.getInstance().getString("user_phone"))

        Screen.tap(main, "积分")
        assertEquals(MyIntegralActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The stored user is changed after the first load, so the values below must come from a
        // fresh request. Clearing jobMemberUntil turns the membership views back to their
        // non-member texts.
        StandInServer.store.users.single().apply { nickName = "小李"; jobMemberUntil = "" }
        main.tab<woFragmentQz>().requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).autoRefresh()
        // Advancing the main looper by two seconds lets the refresh animation run until it fires
        // the reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Screen.waitFor { main.text(R.id.user_name) == "小李" && main.text(R.id.hy_status) == "未开通" }
        assertEquals(listOf("非会员", "未开通", "立即开通"), listOf(R.id.user_hint, R.id.hy_status, R.id.go_kt_txt).map { main.text(it) })
    }

    @Test
    fun myResumeOpensThePersonalInfoFormUntilItIsSavedThenTheResumeDetail() {
        val user = loggedIn("1")
        val main = openMine()
        Screen.tap(main, "我的简历")
        // The screen to open is chosen after a server answer, so the test waits until some
        // activity has been started.
        Screen.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val form = shadowOf(main).nextStartedActivity
        // While the resume has no nick_name, the entry opens the personal info form with source 1.
        assertEquals(editUserDataActivity::class.java.name to 1, form.component!!.className to form.getIntExtra("source", 0))

        // Once the resume's info holds a nick_name, the same entry goes to the resume detail
        // instead.
        StandInServer.store.resume(user).info["nick_name"] = "小王"
        Screen.tap(main, "我的简历")
        Screen.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(ResumeDalisActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun recruiterMineShowsOrderBadgesInTheirThreeFormsAndUnseenResumes() {
        val user = loggedIn("2").apply { unseenResumes = 3; recruitMemberUntil = "2027-02-01"; coupons = 2; couponAmount = "50" }
        // The counts cover each badge form. 0 hides its badge, 5 gets the single-digit background,
        // 12 and 99 get the wider one, and 150 is capped as 99+ on the wider one.
        StandInServer.store.agency(user).apply { registered = 0; receivedOrders = 5; arrived = 12; atWork = 150; toBeSettled = 99; toBeEvaluated = 10 }
        val main = openMine()
        Screen.waitFor { main.shown(R.id.tv_yjd_num) && main.shown(R.id.jl_count) }
        // The membership line is waited for separately, because it can still be empty after the
        // badges show.
        Screen.waitFor { main.text(R.id.user_hy_count) != "" }
        assertFalse(main.shown(R.id.tv_ybm_num))
        val badges = listOf(R.id.tv_yjd_num, R.id.tv_ydd_num, R.id.tv_gzz_num, R.id.tv_djs_num, R.id.tv_dpj_num)
        assertEquals(listOf("5", "12", "99+", "99", "10"), badges.map { main.text(it) })
        assertEquals(listOf(R.mipmap.home_message_nums, R.mipmap.home_message_num_more, R.mipmap.home_message_num_more, R.mipmap.home_message_num_more, R.mipmap.home_message_num_more),
            badges.map { shadowOf(main.findViewById<View>(it).background).createdFromResId })
        assertEquals(listOf("3", "未读", "会员2027-02-01到期", "2张，总额度50元"),
            listOf(R.id.jl_count, R.id.message_count, R.id.user_hy_count, R.id.user_yh_count).map { main.text(it) })

        Screen.tap(main, "已接单")
        val detail = shadowOf(main).nextStartedActivity
        // The received-orders badge opens the order detail with type 1.
        assertEquals(WaitDetailActivity::class.java.name to 1, detail.component!!.className to detail.getIntExtra("type", 0))

        Screen.tap(main, "收到的简历")
        // Opening the received resumes clears the unseen count on the server and hides its badge.
        // The unread label empties with it.
        Screen.waitFor { !main.shown(R.id.jl_count) }
        assertEquals(0, user.unseenResumes)
        assertEquals("", main.text(R.id.message_count))
    }
}
