package uni.UNIAF9CAB0

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.cb.ratingbar.CBRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wsg.base.ui.MultiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Comment
import server.ManageJob
import server.Registration
import server.Resume
import server.ResumeEntry
import server.StandInServer
import server.User
import server.manage
import server.resumes
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.activity.EvaluateMeDetailActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.MyCollectListActivity
import uni.UNIAF9CAB0.activity.ReceiveResumeListActivity
import uni.UNIAF9CAB0.activity.RecruitmentManagementActivity
import uni.UNIAF9CAB0.activity.UserCertificationActivity
import uni.UNIAF9CAB0.activity.applyDetailsActivity
import uni.UNIAF9CAB0.activity.myResumeDetailsActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.fragment.RecruitManageFragment
import uni.UNIAF9CAB0.fragment.zpLeftFragment
import uni.UNIAF9CAB0.fragment.zpRightFragment
import uni.UNIAF9CAB0.fragment.model.acceptModel
import uni.UNIAF9CAB0.model.PartTimeListDataModelData
import uni.UNIAF9CAB0.utils.SPUtils
import java.time.Duration

/** The recruiter's management: the order tabs, collected and received resumes, a registration, comments. */
@Config(qualifiers = "w400dp-h1600dp-xxhdpi")
class ManageTest : AppTestCase() {
    /**
     * A getter, so each use reads the store's manage data again.
     */
    private val manage get() = StandInServer.store.manage()

    /**
     * A recruiter logged in through the store, with user type "2", user_autonym "2" and isZpMember
     * empty. Tests change the last two to reach the certification and member paths.
     */
    private fun recruiter(): User {
        val user = StandInServer.store.newUser("13900000001").apply { userJs = "2"; nowJs = "2" }
        SPUtils.getInstance().put("token", StandInServer.store.login(user))
        app.userType = "2"
        app.user_autonym = "2"
        app.isZpMember = ""
        return user
    }

    private fun seeker(name: String): User {
        // The phone number is built from the current user count, so one existing user gives
        // 13800000001 and each seeker gets a distinct number. The resume holds an expectation
        // under key 3 with the range 8000-12000.
        val user = StandInServer.store.newUser("1380000%04d".format(StandInServer.store.users.size)).apply { nickName = name }
        StandInServer.store.resumes[user.id] = Resume().apply {
            info.putAll(mapOf("nick_name" to name, "sex" to 1, "birth_date" to "2000-05-01", "workDate" to "2020-01-01"))
            expects[3] = mapOf("expect_post_String" to "Android开发", "min_salary" to "8000", "max_salary" to "12000")
        }
        return user
    }

    /**
     * Ids count up from 1 in insertion order, so a test's first job has recruit id 1. The manage
     * tab counts types "1" and "2" as part-time (灵工) and type "3" as full-time.
     */
    private fun job(owner: User, title: String, type: String = "2", status: String = "3") =
        ManageJob(manage.jobs.size + 1, owner.id, title).apply { recruitType = type; this.status = status; salary = "150" }.also { manage.jobs += it }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.shown(id: Int) = findViewById<View>(id).isShown
    /**
     * Removes and returns the next started intent from Robolectric's queue, or null.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity
    private fun Activity.has(text: String) = Screen.texts(this).contains(text)
    /** A pull on the list (its animation runs out), then the request's answer. */
    private fun pull(action: () -> Unit) {
        action()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Screen.settle()
    }

    /**
     * Every recorded request to path, in the order they were sent.
     */
    private fun calls(path: String) = StandInServer.calls.filter { it.path == path }

    @Test
    fun manageTabCountsBothKindsListsThemAndTheChosenChipFiltersTheList() {
        val me = recruiter()
        job(me, "周末促销", status = "3"); job(me, "展会协助", status = "3"); job(me, "餐厅帮工", type = "1", status = "0")
        job(me, "安卓工程师", type = "3", status = "3"); job(me, "产品经理", type = "3", status = "-1")
        job(seeker("别人"), "别人的岗位")
        val main = open(MainActivity::class.java)
        Screen.tap(main, "管理")
        // Part-time counts the recruiter's three type "1" and "2" jobs, whatever their status, and
        // full-time counts the two type "3" ones. The other user's job is in neither. The tab
        // opens on the full-time list.
        Screen.waitFor { main.has("安卓工程师") && main.text(R.id.left_title) == "灵工  3" }
        assertEquals("全职  2", main.text(R.id.right_title))
        assertTrue(main.has("产品经理"))
        assertFalse(main.has("周末促销"))
        val chips = main.supportFragmentManager.fragments.filterIsInstance<RecruitManageFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.accept_rv).adapter as BaseQuickAdapter<*, *>
        // Each chip pairs a count with a label. On full-time they read 2 in all, 1 awaiting
        // payment (status -1), 0 under review and 1 recruiting (status 3).
        assertEquals(listOf("2" to "全部", "1" to "待支付", "0" to "待审核", "1" to "招募中"), chips.data.take(4).map { (it as acceptModel).let { c -> c.str to c.hint } })

        Screen.tap(main, "灵工  3")
        Screen.waitFor { main.has("周末促销") && main.has("餐厅帮工") }
        assertFalse(main.has("安卓工程师"))
        // Part-time has twelve chips, and "招募中" moves to the fifth position.
        assertEquals(12, chips.data.size)
        assertEquals("招募中", (chips.data[4] as acceptModel).hint)
        val chipRow = main.findViewById<RecyclerView>(R.id.accept_rv)
        fun hint() = shadowOf(main.findViewById<ImageView>(R.id.hk_img).drawable).createdFromResId
        // Scrolling the chip row changes the hint image: part of the way gives zp_z, and all the
        // way to the end gives zp_right.
        chipRow.scrollBy(600, 0)
        Screen.idle()
        assertEquals(R.mipmap.zp_z, hint())
        Screen.tap(main, "招募中")
        Screen.waitFor { !main.has("餐厅帮工") }
        assertTrue(main.has("周末促销") && main.has("展会协助"))
        // The recruiting chip filters by sending auditStruts "3", which leaves only the two
        // part-time jobs with status 3.
        assertEquals("3", calls("recruit/manage/partTimeList").last().str("auditStruts"))
        assertTrue((chips.data[4] as acceptModel).isSelect)

        chipRow.scrollBy(10_000, 0)
        assertEquals(R.mipmap.zp_right, hint())
        var filter: Map<*, *>? = null
        ElegantBus.getDefault("shaiXuanListData").observe(main, object : ObserverWrapper<Map<*, *>>() {
            override fun onChanged(value: Map<*, *>?) { filter = value }
        })
        // "筛选" posts a map with key 1 on the shaiXuanListData channel.
        Screen.tap(main, "筛选")
        assertEquals(1, filter!!["key"])
    }

    @Test
    fun eachChipPostsItsTabsStatusCodeAndAnEmptyStatusIgnoresTheTap() {
        val me = recruiter()
        // One part-time and one full-time job exist for every status, so every chip has a non-zero
        // count and every tap sends a request.
        listOf("-1", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9").forEach { job(me, "灵工$it", status = it); job(me, "全职$it", type = "3", status = it) }
        val main = open(MainActivity::class.java)
        Screen.tap(main, "管理")
        val tab = main.supportFragmentManager.fragments.filterIsInstance<RecruitManageFragment>().single()
        val chips = tab.requireView().findViewById<RecyclerView>(R.id.accept_rv).adapter as BaseQuickAdapter<*, *>
        // Taps each chip in turn through the adapter's listener and collects the auditStruts each
        // tap sent. The all chip sends an empty code.
        fun codes(path: String, count: Int): List<String> {
            Screen.waitFor { chips.itemCount == count && calls(path).isNotEmpty() }
            return (0 until chips.itemCount).map { position ->
                val before = calls(path).size
                chips.getOnItemClickListener()!!.onItemClick(chips, View(main), position)
                Screen.waitFor { calls(path).size > before }
                calls(path).last().str("auditStruts")
            }
        }
        // The chips' order and codes differ between the tabs. Full-time has seven chips; part-time
        // has twelve, adding statuses 1, 4, 5, 8 and 9.
        assertEquals(listOf("", "-1", "0", "3", "7", "6", "2"), codes("recruit/manage/fullTimeList", 7))
        Screen.tap(main, "灵工  11")
        assertEquals(listOf("", "-1", "0", "1", "3", "4", "5", "8", "9", "7", "6", "2"), codes("recruit/manage/partTimeList", 12))

        // Without status-8 jobs the eighth part-time chip (code "8") counts 0. A tap on it sends
        // nothing and does not select it.
        manage.jobs.removeAll { it.status == "8" }
        Screen.tap(main, "灵工  11")
        Screen.waitFor { chips.itemCount == 12 && (chips.data[7] as acceptModel).str == "0" }
        val sent = calls("recruit/manage/partTimeList").size
        chips.getOnItemClickListener()!!.onItemClick(chips, View(main), 7)
        Screen.settle()
        assertEquals(sent, calls("recruit/manage/partTimeList").size)
        assertFalse((chips.data[7] as acceptModel).isSelect)
    }

    @Test
    fun managementScreenFillsItsChipsAndSwitchesListsThroughItsNavigationHost() {
        val me = recruiter()
        job(me, "周末促销"); job(me, "安卓工程师", type = "3")
        // The lists sit in a navigation host. The part-time fragment is primary at start, and "全职"
        // makes the full-time one primary.
        val screen = open(RecruitmentManagementActivity::class.java)
        Screen.waitFor { screen.has("周末促销") && screen.has("全部") }
        val host = screen.supportFragmentManager.findFragmentById(R.id.advertise_list_fragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is zpLeftFragment)
        Screen.tap(screen, "全职")
        Screen.waitFor { screen.has("安卓工程师") }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is zpRightFragment)
    }

    @Test
    fun aPartTimeJobAwaitingPaymentOffersPayNowAndARecycledRowDropsTheTurnLabelAndTakeDownStyle() {
        // Status "-1" is the awaiting-payment state, which offers "立即支付".
        job(recruiter(), "待付岗位", status = "-1")
        val screen = open(RecruitmentManagementActivity::class.java)
        Screen.waitFor { screen.has("待付岗位") }
        assertTrue(screen.has("立即支付"))

        val host = screen.supportFragmentManager.findFragmentById(R.id.advertise_list_fragment)!!
        val adapter = (host.childFragmentManager.primaryNavigationFragment as zpLeftFragment).adapter
        // Three rows are bound one after another into a single holder. A taken-down row must not
        // keep the previous row's turn view visible, and a status-0 row must set the take-down
        // text colour back to text_main.
        adapter.setList(listOf(PartTimeListDataModelData(auditStrutsInt = "3", allOrderNumber = 1, isTurn = true),
            PartTimeListDataModelData(auditStrutsInt = "3", allOrderNumber = 1, isTakeDown = "1"), PartTimeListDataModelData(auditStrutsInt = "0")))
        val holder = adapter.createViewHolder(screen.findViewById(R.id.rv_list), 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.getView<View>(R.id.turn_view).visibility)
        adapter.bindViewHolder(holder, 2)
        assertEquals(screen.getColor(R.color.text_main), holder.getView<TextView>(R.id.qx_txt).currentTextColor)
    }

    @Test
    fun collectedResumesPageUncollectOpenTheResumeAndChatAboutAPickedJob() {
        val me = recruiter()
        job(me, "周末促销"); job(me, "安卓工程师", type = "3")
        val seekers = (1..12).map { seeker("求职者$it") }
        // The last argument orders the list, largest first. So 求职者12 is on top, and the first page
        // of 10 holds seekers 12 down to 3.
        seekers.forEachIndexed { i, s -> manage.collected += ResumeEntry(me.id, s.id, 0, 3, 1_000L * i) }
        val screen = open(MyCollectListActivity::class.java)
        Screen.waitFor { screen.has("求职者12") }
        assertTrue(screen.has("8000-12000/月"))
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(10, list.adapter!!.itemCount)
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.srl_content)
        pull { refresh.autoLoadMore() }
        Screen.waitFor { list.adapter!!.itemCount == 12 }
        pull { refresh.autoLoadMore() }
        // Pages hold 10 entries: page 1 gives 10 and page 2 the last 2. Since page 2 is short, the
        // third pull sends no request.
        assertEquals(listOf(1, 2), calls("collection/resume/list/new").map { it.int("page") })

        Screen.tap(screen, "求职者12")
        val resume = screen.started()
        assertEquals(myResumeDetailsActivity::class.java.name, resume.component!!.className)
        assertEquals(seekers[11].id.toString(), resume.getStringExtra("resumeId"))

        // Uncollecting the top row removes 求职者12, so the top "聊一聊" then belongs to seekers[10].
        Screen.tap(screen, "取消收藏")
        Screen.waitFor { !screen.has("求职者12") }
        assertEquals(11, manage.collected.size)

        Screen.tap(screen, "聊一聊")
        // The picker lists the recruiter's jobs. Choosing the first one, id 1, passes it to the
        // chat as recruitId.
        Screen.tap(screen, "周末促销·兼职·")
        Screen.tap(screen, "确定")
        val chat = screen.started()
        assertEquals(ChatDetailActivity::class.java.name, chat.component!!.className)
        assertEquals(seekers[10].id.toString() to "1", chat.getStringExtra("jobSeekersId") to chat.getStringExtra("recruitId"))
    }

    @Test
    fun chatFromACollectedResumeNeedsAPostedJobAndACertifiedName() {
        val me = recruiter()
        manage.collected += ResumeEntry(me.id, seeker("求职者").id, 0, 3, 0)
        val screen = open(MyCollectListActivity::class.java)
        // Until the recruiter's jobs are loaded (a request of its own), a tap only fetches them again.
        Screen.waitFor { screen.has("求职者") && screen.mSelectWorkList != null }
        Screen.tap(screen, "聊一聊")
        // With no posted job, the chat is refused with a toast.
        assertEquals("请先发布岗位！", Screen.toast())

        // With user_autonym "0" the certification prompt appears even though still no job is
        // posted, so the real-name check comes before the job check.
        app.user_autonym = "0"
        Screen.tap(screen, "聊一聊")
        Screen.tap(screen, "去认证")
        assertEquals(UserCertificationActivity::class.java.name, screen.started().component!!.className)
    }

    @Test
    fun receivedResumesReplaceOnTheFirstPageAppendLaterOnesAndStopAfterAShortPage() {
        val me = recruiter()
        val post = job(me, "周末促销")
        val other = job(seeker("别人"), "别人的岗位")
        (1..12).forEach { manage.deliveries += ResumeEntry(0, seeker("投递者$it").id, post.id, 2, 1_000L * it) }
        // A delivery to another user's job, even with the largest value, must not show; only the
        // twelve deliveries to this recruiter's job count.
        manage.deliveries += ResumeEntry(0, seeker("投给别人").id, other.id, 2, 99_000L)
        val screen = open(ReceiveResumeListActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)
        Screen.waitFor { list.adapter!!.itemCount == 10 }
        assertTrue(screen.has("投递者12"))
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.srl_content)
        pull { refresh.autoLoadMore() }
        Screen.waitFor { list.adapter!!.itemCount == 12 }
        pull { refresh.autoLoadMore() }
        // Only two requests go out, with pageNum 1 and 2. The first sends an empty recruitId.
        assertEquals(listOf(1, 2), calls("resume/received").map { it.int("pageNum") })
        assertEquals(12, list.adapter!!.itemCount)
        assertEquals("", calls("resume/received").first().str("recruitId"))

        list.scrollToPosition(0)
        Screen.idle()
        Screen.tap(screen, "聊一聊")
        val chat = screen.started()
        assertEquals(ChatDetailActivity::class.java.name, chat.component!!.className)
        // The chat carries the id of the job the resume was sent to.
        assertEquals(post.id.toString(), chat.getStringExtra("recruitId"))
        Screen.tap(screen, "投递者12")
        assertEquals(myResumeDetailsActivity::class.java.name, screen.started().component!!.className)

        manage.deliveries.clear()
        // With no deliveries left, a refresh replaces the list with nothing and shows "暂无数据".
        pull { refresh.autoRefresh() }
        Screen.waitFor { list.adapter!!.itemCount == 0 }
        assertTrue(screen.has("暂无数据"))
    }

    private fun registration(me: User): Registration {
        // The job gets an hourly unit, two work days, an address and a company. Registration 7
        // ties it to a seeker with a real name and a WeChat id.
        val post = job(me, "周末促销").apply { salaryUnit = "/时"; workDays = "6.1;6.2"; address = "示例路一号"; company = "示例商场" }
        val who = seeker("小张")
        return Registration(7, post.id, who.id).apply { realName = "张三"; wx = "zhang_wx" }.also { manage.registrations += it }
    }

    @Test
    fun registrationDetailShowsJobApplicantAndOrderAndCancelsIt() {
        val me = recruiter()
        val reg = registration(me)
        val screen = open(applyDetailsActivity::class.java, Intent().putExtra("orderId", "7"))
        Screen.waitFor { screen.text(R.id.title_name) == "周末促销" }
        // Several fields are derived. Salary "150" plus unit "/时" gives 150/时, work days "6.1;6.2"
        // lose the separator and show as 6.16.2, and order id 7 shows as BM00000007.
        assertEquals(listOf("小张", "150/时", "6.16.2", "张三", "待雇主确认", "BM00000007", "示例商场", "未支付"),
            listOf(R.id.name, R.id.money, R.id.workeDay, R.id.phoneName, R.id.btn, R.id.order_num, R.id.school_title, R.id.if_paid).map { screen.text(it) })
        // The "/时" unit selects the hourly chip, and the phone block lin_yj stays hidden for a
        // non-member.
        assertTrue(screen.findViewById<View>(R.id.type_hour).isSelected)
        assertFalse(screen.shown(R.id.lin_yj))

        Screen.tap(screen, "复制")
        assertEquals("zhang_wx", (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text.toString())
        Screen.tap(screen, "聊天")
        assertEquals(reg.seekerId.toString(), screen.started().getStringExtra("jobSeekersId"))
        Screen.tap(screen, "小张")
        assertEquals(myResumeDetailsActivity::class.java.name, screen.started().component!!.className)
        Screen.tap(screen, "查看评价")
        assertEquals("7", screen.started().getStringExtra("orderId"))

        Screen.tap(screen, "取消报名")
        Screen.waitFor { screen.isFinishing }
        // Cancelling sets status 3 and adds a single schedule entry with the operation text.
        assertEquals(3, reg.status)
        assertEquals("取消报名", reg.schedule.single()["operation_ecord"])
    }

    @Test
    fun aMemberSeesTheApplicantsPhoneAndAnotherRecruitersRegistrationIsRefused() {
        val me = recruiter()
        registration(me)
        app.isZpMember = "1"
        val screen = open(applyDetailsActivity::class.java, Intent().putExtra("orderId", "7"))
        Screen.waitFor { screen.shown(R.id.lin_yj) }
        val phone = StandInServer.store.users.first { it.nickName == "小张" }.phone
        // With isZpMember "1" the phone block shows the seeker's number, and "拨打" starts an intent
        // whose data is tel: plus that number.
        assertEquals(phone, screen.text(R.id.tel_hint2))
        Screen.tap(screen, "拨打")
        assertEquals("tel:$phone", screen.started().dataString)

        // There is no registration 8, so the server's message is toasted and the title stays
        // empty.
        val stranger = open(applyDetailsActivity::class.java, Intent().putExtra("orderId", "8"))
        Screen.waitFor { Screen.toast() == "报名不存在" }
        assertEquals("", stranger.text(R.id.title_name))
    }

    @Test
    fun commentDetailListsTheCommentsOnTheSameJobWithScoresAndImages() {
        val me = recruiter()
        val post = job(me, "周末促销")
        val a = seeker("小张")
        // Comment 1 has three scores, two images and the larger time. Comment 3 is about a
        // different job.
        manage.comments += Comment(1, me.id, a.id, post.id).apply { content = "结算很快"; xxzq = 4; rqhk = 3; jssd = 5; images = listOf("a.png", "b.png"); time = 2_000 }
        manage.comments += Comment(2, me.id, seeker("小李").id, post.id).apply { content = "人很好"; time = 1_000 }
        manage.comments += Comment(3, me.id, a.id, job(me, "别的岗位").id).apply { content = "别的岗位的评论" }
        // Opening comment 2 lists every comment on that comment's job, largest time first, so
        // comment 1 is row 0 and comment 3 is left out.
        val screen = open(EvaluateMeDetailActivity::class.java, Intent().putExtra("comment_id", "2"))
        Screen.waitFor { screen.has("结算很快") }
        assertTrue(screen.has("人很好"))
        assertFalse(screen.has("别的岗位的评论"))
        val row = screen.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0)
        // The three bars show the comment's three score fields in the order they are set.
        assertEquals(listOf(4f, 3f, 5f), listOf(R.id.star_rating_r, R.id.star_rating_r1, R.id.star_rating_r2).map { row.findViewById<CBRatingBar>(it).rating })
        assertEquals(2, row.findViewById<MultiView>(R.id.multiView).childCount)
        assertTrue(Screen.texts(row).any { it.endsWith("评论") })
        // The row recycled for the comment without images shows none.
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)
        list.adapter!!.bindViewHolder(list.getChildViewHolder(row), 1)
        assertEquals(0, row.findViewById<MultiView>(R.id.multiView).childCount)

        // An unknown comment id ends in the server's "评论不存在" toast.
        open(EvaluateMeDetailActivity::class.java, Intent().putExtra("comment_id", "9"))
        Screen.waitFor { Screen.toast() == "评论不存在" }
    }
}
