package uni.UNIAF9CAB0

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.jobCollections
import server.jobOrders
import server.resume
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.ReceiveResumeListActivity
import uni.UNIAF9CAB0.activity.applyDetailsActivity
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.activity.old.editUserDataActivity
import uni.UNIAF9CAB0.activity.launchActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.reportComplaint.ReportActivity
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.SPUtils

/** The job's detail as the job seeker sees it, and what the job seeker does with the job there. */
class JobDetailTest : AppTestCase() {

    @Before
    fun adsOn() {
        app.advertisementIsOpen = "1"
    }

    @After
    fun adsAsAtStart() {
        app.advertisementIsOpen = null
    }

    /**
     * A logged-in seeker whose membership runs into the future. autonym defaults to 2; the
     * certification test passes -1 so that it gets the real-name prompt instead of the sign-up
     * form.
     */
    private fun member(autonym: Int = 2) = loggedInSeeker { jobMemberUntil = "2027-01-01"; this.autonym = autonym }

    /**
     * Type defaults to "3" and id to "1". The wait needs a non-empty title and, when logged in, a
     * recorded user/new/myInfo call, so later taps that depend on the user's info come after that
     * request went out. settle then lets the answers reach the views.
     */
    private fun openDetail(type: String = "3", id: String = "1"): QzGwCustomDetailActivity {
        val detail = open(QzGwCustomDetailActivity::class.java, Intent().putExtra("recruitId", id).putExtra("type", type))
        Screen.waitFor { detail.text(R.id.tv_title) != "" && (!app.isLogin || StandInServer.calls.any { it.path == "user/new/myInfo" }) }
        Screen.settle()
        return detail
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Robolectric keeps started intents in a queue; each call removes and returns the next one, or
     * null when none is left.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * Taps by visible text, blocks until done holds, then settles, so the assertions that follow
     * see the screen after the server's answer.
     */
    private fun tapAndWait(detail: Activity, text: String, done: () -> Boolean) {
        Screen.tap(detail, text)
        Screen.waitFor(done)
        Screen.settle()
    }

    @Test
    fun theDetailShowsTheJobUnderTheTitleOfItsTypeAndReportsIt() {
        SPUtils.getInstance().put("token", "")
        job(1, "仓库管理员") { companyName = "嘉兴物流"; detailed = "示例路1号"; content = "负责出入库" }
        // Opened with type "2", which titles the screen "沟通详情"; the deep-link test shows that type
        // "3" gives "招聘详情".
        val detail = openDetail(type = "2")
        assertEquals("沟通详情", detail.findViewById<TitleBar>(R.id.my_title_bar).titleView.text.toString())
        // The address line puts the district in front of the detailed street set on the job. The
        // action button reads "投递简历" because nothing has been sent yet.
        assertEquals(listOf("仓库管理员", "6000元/月", "嘉兴物流", "嘉兴市南湖区示例路1号", "负责出入库", "投递简历"),
            listOf(R.id.tv_title, R.id.tv_salary, R.id.tv_js, R.id.tv_address_detail, R.id.tv_content, R.id.tv_accept).map { detail.text(it) })
        // The row for the applied state stays hidden until something has been sent.
        assertFalse(detail.findViewById<View>(R.id.rr_accept_on).isShown)

        Screen.tap(detail, "举报")
        val report = started(detail)
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        // The report screen gets type "3" and the recruit id, whatever type the detail was opened
        // with (here "2").
        assertEquals("3" to "1", report.getStringExtra("type") to report.getStringExtra("recruit_id"))
    }

    @Test
    fun collectingAsksALoggedOutUserToLogInThenTogglesTheJob() {
        SPUtils.getInstance().put("token", "")
        job(1, "仓库管理员")
        val detail = openDetail()
        // With an empty token the collect icon leads to the login screen, and the store stays
        // untouched.
        Screen.tapId(detail, "img_sc")
        assertEquals(loginActivity::class.java.name, started(detail).component!!.className)
        assertTrue(StandInServer.store.jobCollections.isEmpty())

        // Logging in while the same detail stays open is enough: the next tap collects, so the
        // login state counts at tap time, not at open.
        val user = loggedInSeeker()
        Screen.tapId(detail, "img_sc")
        Screen.waitFor { Screen.toast() == "收藏成功" }
        assertEquals(setOf(user.id to 1), StandInServer.store.jobCollections)
        // After a successful collect the icon's drawable switches to the selected resource. A
        // second tap removes the user-job pair again.
        Screen.waitFor { shadowOf(detail.findViewById<ImageView>(R.id.img_sc).drawable).createdFromResId == R.mipmap.gw_collect_select }
        Screen.tapId(detail, "img_sc")
        Screen.waitFor { Screen.toast() == "已取消收藏" }
        assertTrue(StandInServer.store.jobCollections.isEmpty())
    }

    @Test
    fun aMemberSendsTheResumeAtOnce() {
        val user = member()
        job(1, "仓库管理员")
        val detail = openDetail()
        // A member's tap sends at once, with no prompt. It makes one order of kind "resume" for
        // this user and job, and the button turns to "已投递".
        tapAndWait(detail, "投递简历") { detail.text(R.id.tv_accept) == "已投递" }
        assertEquals(listOf(Triple(user.id, 1, "resume")), StandInServer.store.jobOrders.map { Triple(it.userId, it.jobId, it.kind) })
        assertTrue(Screen.texts(detail).contains("投递成功"))
    }

    @Test
    fun aNonMemberWatchesTheVideoAndThenTheActionGoesOn() {
        loggedInSeeker()
        job(1, "仓库管理员")
        val detail = openDetail()
        Screen.tap(detail, "投递简历")
        // A non-member gets the members-only prompt, and no order is made until the prompt's
        // negative button is used.
        assertTrue(Screen.texts(detail).contains("当前功能是会员功能，请开通会员或者查看完整广告视频才能使用！！"))
        assertTrue(StandInServer.store.jobOrders.isEmpty())
        // Here the negative button continues through the video path. The resume is then sent just
        // as for a member, and spIsOk is expected to be true afterwards.
        Screen.tapId(detail, "btn_selectNegative")
        Screen.waitFor { detail.text(R.id.tv_accept) == "已投递" }
        assertEquals(listOf("resume"), StandInServer.store.jobOrders.map { it.kind })
        assertTrue(detail.spIsOk)
    }

    @Test
    fun signingUpTakesPhoneAndWechatThenTheSignUpCanBeWithdrawn() {
        val user = member()
        // Type "1" with recruitOffline 1 makes the button read "我要报名". The salary shows the unit
        // price with "元", so "20" becomes "20元".
        job(1, "周末促销员") { type = "1"; unitPrice = "20"; recruitOffline = 1; workingDays = "周六日" }
        val detail = openDetail()
        assertEquals("20元", detail.text(R.id.tv_salary))
        tapAndWait(detail, "我要报名") { Screen.texts(detail).contains("报名信息") }
        // The sign-up form opens with the seeker's phone already filled in.
        assertEquals("13900000001", detail.findViewById<EditText>(R.id.enroll_phone).text.toString())

        // An empty WeChat field is refused with a toast and the form stays open, so no order is
        // created.
        tapAndWait(detail, "确定报名") { Screen.toast() == "请输入微信号" }
        assertTrue(Screen.texts(detail).contains("报名信息"))
        detail.findViewById<EditText>(R.id.enroll_wx_name).setText("wx_wang")
        tapAndWait(detail, "确定报名") { detail.text(R.id.tv_accept) == "已报名" }
        // Exactly one order exists, of kind "enrol", carrying the prefilled phone and the typed
        // WeChat id.
        val order = StandInServer.store.jobOrders.single()
        assertEquals(listOf(user.id, "enrol", "13900000001", "wx_wang"), listOf(order.userId, order.kind, order.phone, order.wxName))
        // The success dialog lists the title, district and working days on separate lines, and the
        // cancel button then offers withdrawing.
        assertTrue(Screen.texts(detail).containsAll(listOf("报名成功", "周末促销员\n嘉兴市南湖区\n周六日")))
        assertEquals("取消报名", detail.text(R.id.tv_cancer))

        // Withdrawing a sign-up deletes the order outright and resets the button. This differs
        // from cancelling a taken order, which keeps the order with status "7".
        tapAndWait(detail, "取消报名") { detail.text(R.id.tv_accept) == "我要报名" }
        assertTrue(StandInServer.store.jobOrders.isEmpty())
        assertFalse(detail.findViewById<View>(R.id.rr_accept_on).isShown)
    }

    @Test
    fun theResumeSentAndTheSignUpReachTheRecruiterWhoCancelsTheSignUp() {
        // The seeker is a member with a nickname, so the recruiter's list can be matched by that
        // name. Both jobs belong to boss.
        loggedInSeeker { jobMemberUntil = "2027-01-01"; autonym = 2; nickName = "小王" }
        val boss = StandInServer.store.newUser("13900000002").apply { userJs = "2"; nowJs = "2" }
        job(1, "仓库管理员") { userId = boss.id }
        job(2, "周末促销员") { userId = boss.id; type = "1"; recruitOffline = 1 }
        val full = openDetail()
        tapAndWait(full, "投递简历") { full.text(R.id.tv_accept) == "已投递" }
        val part = openDetail(id = "2")
        tapAndWait(part, "我要报名") { Screen.texts(part).contains("报名信息") }
        part.findViewById<EditText>(R.id.enroll_wx_name).setText("wx_wang")
        tapAndWait(part, "确定报名") { part.text(R.id.tv_accept) == "已报名" }

        // From here on the session is boss's: its token replaces the seeker's and the user type
        // becomes "2".
        SPUtils.getInstance().put("token", StandInServer.store.login(boss))
        app.userType = "2"
        val received = open(ReceiveResumeListActivity::class.java)
        Screen.waitFor { Screen.texts(received).contains("小王") }
        // Only the sent resume is listed. The sign-up adds no row, so the count is 1 even though
        // two orders exist.
        assertEquals(1, received.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
        val signUp = StandInServer.store.jobOrders.single { it.kind == "enrol" }
        // The registration detail is opened by the sign-up order's id, passed as a string.
        val detail = open(applyDetailsActivity::class.java, Intent().putExtra("orderId", signUp.id.toString()))
        Screen.waitFor { detail.text(R.id.title_name) == "周末促销员" }
        assertEquals("wx_wang", detail.text(R.id.wxNum))
        Screen.tap(detail, "取消报名")
        Screen.waitFor { detail.isFinishing }
        // When the recruiter cancels, the order is kept and its status is set to "7"; the screen
        // finishes afterwards.
        assertEquals("7", signUp.status)
    }

    @Test
    fun withoutARealNameTheSignUpOffersTheCertification() {
        // autonym -1 makes the sign-up tap show the certification prompt instead of the form.
        member(autonym = -1)
        job(1, "周末促销员") { type = "1"; recruitOffline = 1 }
        val detail = openDetail()
        tapAndWait(detail, "我要报名") { Screen.texts(detail).contains("请先完成实名认证后再操作") }
        Screen.tap(detail, "去认证")
        assertEquals(nikeNameCertificationActivity::class.java.name, started(detail).component!!.className)
        // The prompt's button starts the certification screen, and the sign-up form never appears.
        assertFalse(Screen.texts(detail).contains("报名信息"))
    }

    /**
     * Shared setup for the take-order tests. It makes a member and a part-time job with
     * recruitOffline 0, so the button reads "我要接单". It grants the notification permission and
     * makes the tap, leaving the caller to answer the dialog that follows.
     */
    private fun takeOrderPrompt(): QzGwCustomDetailActivity {
        member()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.NOTIFICATION_SERVICE")
        job(1, "小时工搬运") { type = "1"; recruitOffline = 0; unitPrice = "30" }
        val detail = openDetail()
        Screen.tap(detail, "我要接单")
        return detail
    }

    @Test
    fun takingAnOrderGoesThroughTheNotificationPromptAndCanBeCancelled() {
        val detail = takeOrderPrompt()
        // Nothing is ordered while the dialog waits for an answer.
        assertTrue(StandInServer.store.jobOrders.isEmpty())
        tapAndWait(detail, "同意") { detail.text(R.id.tv_accept) == "已接单" }
        assertEquals("order", StandInServer.store.jobOrders.single().kind)
        assertEquals("取消接单", detail.text(R.id.tv_cancer))

        tapAndWait(detail, "取消接单") { detail.text(R.id.tv_accept) == "我要接单" }
        // Cancelling a taken order keeps it in the store with status "7". The update request
        // carries that status together with the reason "取消订单".
        assertEquals("7", StandInServer.store.jobOrders.single().status)
        assertEquals("7" to "取消订单", StandInServer.calls.last { it.path == "jobHuntOrder/jobHuntUpdateOrder" }.let { it.str("orderStatus") to it.str("reason") })
    }

    @Test
    fun refusingTheNotificationPromptStillTakesTheOrder() {
        val detail = takeOrderPrompt()
        // Refusing the dialog does not block the order: one order of kind "order" is still made.
        tapAndWait(detail, "拒绝") { detail.text(R.id.tv_accept) == "已接单" }
        assertEquals("order", StandInServer.store.jobOrders.single().kind)
    }

    @Test
    fun callingDialsTheRecruiterAndReportsTheCall() {
        val user = member()
        job(1, "仓库管理员") { contactPhone = "13700000000" }
        val detail = openDetail()
        // The first tap shows the phone-permission explanation, and no call is recorded before the
        // permission exists.
        Screen.tap(detail, "电话")
        Screen.waitFor { Screen.texts(detail).contains("电话权限") }
        assertTrue(StandInServer.store.table("calls") { mutableListOf<Pair<Int, String>>() }.isEmpty())

        // With CALL_PHONE granted, confirming records the call with the caller's id and the
        // number. It then starts an ACTION_CALL intent for tel: followed by the job's contact
        // phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        Screen.tap(detail, "确定")
        Screen.waitFor { StandInServer.store.table("calls") { mutableListOf<Pair<Int, String>>() }.isNotEmpty() }
        val call = started(detail)
        assertEquals(Intent.ACTION_CALL to Uri.parse("tel:13700000000"), call.action to call.data)
        assertEquals(listOf(user.id to "13700000000"), StandInServer.store.table("calls") { mutableListOf<Pair<Int, String>>() })
    }

    @Test
    fun chatOpensOnceTheResumeIsOpenElseItAsksForTheResume() {
        val user = member()
        // The job's owner is user 7, and the chat intent later carries that id as jobSeekersId.
        job(1, "仓库管理员") { userId = 7 }
        var detail = openDetail()
        // While the seeker's resume is not open, the chat tap asks first. Confirming leads to
        // profile editing with source 1.
        Screen.tap(detail, "聊一聊")
        Screen.tap(detail, "确认")
        val resume = started(detail)
        assertEquals(editUserDataActivity::class.java.name to 1, resume.component!!.className to resume.getIntExtra("source", 0))

        // Setting entry 3 of the resume's open map to 1 and reopening the detail lets the chat go
        // through. The wait makes sure the new detail has read that state before the tap.
        StandInServer.store.resume(user).open[3] = 1
        detail = openDetail()
        Screen.waitFor { detail.resumeIsOpen == 1 }
        Screen.tap(detail, "聊一聊")
        Screen.waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val chat = started(detail)
        assertEquals(ChatDetailActivity::class.java.name, chat.component!!.className)
        // The extras carry the job owner's id, the recruit id and the seeker's own id, all as
        // strings.
        assertEquals(listOf("7", "1", user.id.toString()), listOf("jobSeekersId", "recruitId", "seekerId").map { chat.getStringExtra(it) })
    }

    @Test
    fun theShareMenuSendsTheJobsLinkToWechat() {
        SPUtils.getInstance().put("token", "")
        job(1, "仓库管理员")
        val detail = openDetail()
        // The helper's record of shares is cleared first, so only this tap's share is compared.
        WeChatShareUtil.shared.clear()
        Screen.tapId(detail, "img_share")
        Screen.tap(detail, "微信")
        // The WeChat choice shares to the "chat" target, using the share base URL followed by the
        // job id.
        assertEquals(listOf("chat" to api.shareGwUrl + "1"), WeChatShareUtil.shared.map { it.target to it.url })
    }

    @Test
    fun theOrderDeepLinkOpensTheMainScreenThenTheJobsDetail() {
        // Consent is already given and there is no token, so the launch screen goes straight to
        // handling the link.
        SPUtils.getInstance().put("is_launch", true)
        SPUtils.getInstance().put("token", "")
        job(1, "仓库管理员")
        val launch = open(launchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zhiyunzp://order?recruitId=1")))
        Screen.waitFor { shadowOf(launch).peekNextStartedActivity() != null }
        val link = started(launch)
        // The launch screen starts two activities. The test expects the job-detail intent to come
        // off the queue first and the main screen second.
        assertEquals(listOf(QzGwCustomDetailActivity::class.java.name, MainActivity::class.java.name),
            listOf(link, started(launch)).map { it.component!!.className })
        // The link's recruitId value is passed through, and the type is "3".
        assertEquals("1" to "3", link.getStringExtra("recruitId") to link.getStringExtra("type"))
        val detail = follow(link)
        Screen.waitFor { detail.text(R.id.tv_title) == "仓库管理员" }
        // Type "3" titles the detail "招聘详情".
        assertEquals("招聘详情", detail.findViewById<TitleBar>(R.id.my_title_bar).titleView.text.toString())
    }
}
