/*
 * Tests of the points screen and the home's campaign entries, each run against the server's store
 * as the test sets it up: users, jobs, open campaign ids and campaign rules. The tests act through
 * taps on visible text. They then read the screen's text and check what the store and its recorded
 * calls show. WeChatShareUtil.shared collects every share and is emptied before each test, so a
 * test sees only its own shares. locatedHome places the device and sets the seeker role before
 * MainActivity opens.
 */
package uni.UNIAF9CAB0

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.CampaignApplication
import server.StandInServer
import server.activityStatus
import server.campaign
import server.inviteShares
import server.pointsRecords
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.integral.MyIntegralActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpTwoActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareRuleActivity
import uni.UNIAF9CAB0.app.app

/** My points and their exchange, the invitation, the share rules and the home's two campaigns. */
class CampaignTest : AppTestCase() {

    /**
     * The list of shares is read through the class, not an instance, so it outlives a test and is
     * cleared here.
     */
    @Before
    fun nothingSharedYet() = WeChatShareUtil.shared.clear()

    /**
     * The laid-out child at that index, or null while there are not that many rows, which lets
     * waitFor poll until the row appears.
     */
    private fun MyIntegralActivity.row(list: Int, index: Int): View? = findViewById<RecyclerView>(list).getChildAt(index)

    /**
     * Null when the row is missing, when the view is absent or when it is not shown, so a hidden
     * button reads as null in the lists compared below.
     */
    private fun View?.text(id: Int) = this?.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    @Test
    fun myPointsOffersTheRulesInReachAndAnExchangeTurnsPointsIntoCardCoins() {
        val user = loggedInSeeker { integral = 55 }
        val screen = open(MyIntegralActivity::class.java)
        // Waits for the three exchange options from the server and for the third row's layout
        // before reading anything.
        Screen.waitFor { screen.adapter.data.size == 3 && screen.row(R.id.price_rv, 2) != null }
        // With 55 points the first two options show an exchange button. The third, priced 80积分,
        // shows none.
        assertEquals(listOf("兑换1卡币", "兑换5卡币", null), (0..2).map { screen.row(R.id.price_rv, it).text(R.id.dh_count) })
        assertEquals("80积分", screen.row(R.id.price_rv, 2).text(R.id.jf_count))

        screen.row(R.id.price_rv, 1)!!.findViewById<View>(R.id.dh_count_btn).performClick()
        Screen.waitFor { "兑换成功" in Screen.texts(screen) && screen.row(R.id.jf_rv, 0) != null }
        // Exchanging the second option leaves 55 - 45 = 10 points and 5 card coins, and the record
        // row shows -45.
        assertEquals(10 to 5, user.integral to user.cardCurrency)
        assertEquals(listOf("兑换5卡币", "-45"), listOf(R.id.title, R.id.price1).map { screen.row(R.id.jf_rv, 0).text(it) })
        // After the exchange the list reloads with 10 points, so the second option loses its
        // button and the first keeps its own.
        Screen.waitFor { screen.row(R.id.price_rv, 1) != null && screen.row(R.id.price_rv, 1).text(R.id.dh_count) == null }
        assertEquals("兑换1卡币", screen.row(R.id.price_rv, 0).text(R.id.dh_count))
    }

    @Test
    fun anExchangeIsRefusedWhenThePointsAreShort() {
        val user = loggedInSeeker { integral = 10 }
        val screen = open(MyIntegralActivity::class.java)
        Screen.waitFor { screen.adapter.data.size == 3 && screen.row(R.id.price_rv, 0) != null }
        // The points drop after the list has loaded, so the screen still offers the exchange and
        // only the server refuses it. No points record is written.
        user.integral = 4
        screen.row(R.id.price_rv, 0)!!.findViewById<View>(R.id.dh_count_btn).performClick()
        Screen.waitFor { "兑换失败" in Screen.texts(screen) }
        assertEquals(4 to 0, user.integral to user.cardCurrency)
        assertTrue(StandInServer.store.pointsRecords(user).isEmpty())
    }

    /** The home with the device located, while the campaigns [open] run. */
    private fun locatedHome(vararg open: String): MainActivity {
        // Replaces the open campaign ids, so only the ones passed are open in the test.
        StandInServer.store.activityStatus().whereActivityIsOpen = open.toMutableList()
        // A location close to the coordinates that job() gives by default.
        deviceAt(30.74, 120.82)
        app.userType = "1"
        return open(MainActivity::class.java)
    }

    /**
     * Consumes the next started intent, so each call sees a newer start.
     */
    private fun MainActivity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun inviteSharesTheInviteLinkAndReportsTheShare() {
        val user = loggedInSeeker()
        // Campaign 1 is open, but deviceAt is not called, so the app has no location permission.
        StandInServer.store.activityStatus().whereActivityIsOpen = mutableListOf("1")
        app.userType = "1"
        val main = open(MainActivity::class.java)
        Screen.tapId(main, "go_scan")
        Screen.waitFor { "分享到微信" in Screen.texts(main) }
        assertTrue("邀请好友注册接单，可获得好友收益20%的奖励" in Screen.texts(main))

        Screen.tap(main, "分享到微信")
        // Waits until the store has counted one invite share for this user.
        Screen.waitFor { StandInServer.store.inviteShares()[user.id] == 1 }
        // single() also asserts that exactly one share was made.
        assertEquals("https://invite.example/invite/?inviteUserId=${user.id}", WeChatShareUtil.shared.single().url)
        assertTrue("分享到微信" !in Screen.texts(main))
        // Not located (no location permission): the open campaign is not asked for.
        assertTrue(StandInServer.calls.none { it.path == "activity/recordActivities" })
    }

    @Test
    fun campaignOneIsOfferedWhenItsFlagIsOpenAndItsClaimOpensTheSharePage() {
        val user = loggedInSeeker()
        val main = locatedHome("1")
        Screen.waitFor { "新人福利" in Screen.texts(main) }
        Screen.tap(main, "立即领取")
        // The claim is recorded in campaign 1's applications before the share page starts.
        Screen.waitFor { user.id in StandInServer.store.campaign(1).applications }
        Screen.settle()
        assertEquals(ShareHelpActivity::class.java.name, main.started())
        assertTrue(StandInServer.calls.none { it.path == "novice/activity/content" })
    }

    @Test
    fun campaignOnesRulesOpenTheRulePageWhichSharesByMiniProgramMomentsAndLink() {
        val user = loggedInSeeker()
        // The rule page reads this text from campaign 2's entry in the store, even though it opens
        // from campaign 1's entry.
        StandInServer.store.campaign(2).rule = "每邀请一位好友助力得1元"
        val main = locatedHome("1")
        Screen.waitFor { "新人福利" in Screen.texts(main) }
        Screen.tap(main, "活动规则")
        Screen.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val rules = follow(shadowOf(main).nextStartedActivity) as ShareRuleActivity
        // Both recordActivities calls must have arrived before the rule text is checked.
        Screen.waitFor { StandInServer.calls.count { it.path == "activity/recordActivities" } == 2 }
        Screen.settle()
        assertTrue("每邀请一位好友助力得1元" in Screen.texts(rules))

        // The share menu must be opened again with 立即分享 for each entry.
        for (menu in listOf("微信好友", "朋友圈", "复制链接")) {
            Screen.tap(rules, "立即分享")
            Screen.tap(rules, menu)
            Screen.settle()
        }
        // Three taps give two recorded shares, one to the mini program and one to moments. The
        // link copy goes to the clipboard and shows a toast instead.
        val link = "https://share.example/campaign/1/?userId=${user.id}"
        assertEquals(listOf("mini" to "pages/help/help?campaign=1&userId=${user.id}", "timeline" to link),
            WeChatShareUtil.shared.map { it.target to it.url })
        assertEquals(link, (rules.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text.toString())
        assertEquals("复制成功", Screen.toast())
    }

    @Test
    fun campaignTwoIsOfferedWhenItsFlagIsOpenAndItsClaimSharesToMoments() {
        val user = loggedInSeeker()
        val main = locatedHome("2")
        Screen.waitFor { "好友助力" in Screen.texts(main) }
        // With only campaign 2 open, no recordActivities call is made, unlike on campaign 1's rule
        // page.
        assertTrue(StandInServer.calls.none { it.path == "activity/recordActivities" })
        Screen.tap(main, "立即领取")
        Screen.waitFor { "朋友圈" in Screen.texts(main) }
        assertTrue(user.id in StandInServer.store.campaign(2).applications)

        Screen.tap(main, "朋友圈")
        Screen.waitFor { Screen.toast() == "分享成功" }
        assertEquals("https://share.example/campaign/2/?userId=${user.id}", WeChatShareUtil.shared.single().url)
        assertEquals(ShareHelpTwoActivity::class.java.name, main.started())
    }

    @Test
    fun anAppliedCampaignTwoShowsTheFloatingEntryAndItsTimeRowOnceScrolled() {
        val user = loggedInSeeker()
        // The user has already applied to campaign 2 before the home opens. The twelve jobs make
        // the list tall enough to scroll 600 pixels.
        StandInServer.store.campaign(2).applications[user.id] = CampaignApplication(1, StandInServer.store.campaign(2))
        (1..12).forEach { job(it, "岗位$it") }
        val main = locatedHome("2")
        Screen.waitFor { "分享给好友" in Screen.texts(main) && main.findViewById<RecyclerView>(R.id.user_list).childCount > 0 }
        // Closes the share dialog first, so the scroll and the tap reach the home.
        Screen.tap(main, "关闭")
        val timeRow = main.findViewById<View>(R.id.rr_time_show)
        assertEquals(View.GONE, timeRow.visibility)
        // The time row stays hidden until this scroll. The floating icon then starts the share
        // page.
        main.findViewById<NestedScrollView>(R.id.ns_view).scrollTo(0, 600)
        Screen.idle()
        assertEquals(View.VISIBLE, timeRow.visibility)
        Screen.tapId(main, "img_zt_icon")
        assertEquals(ShareHelpActivity::class.java.name, main.started())
    }
}
