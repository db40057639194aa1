package uni.UNIAF9CAB0

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.Consult
import server.Coupon
import server.coupons
import server.payPasswords
import server.Job
import server.StandInServer
import server.SystemMessage
import server.User
import server.consults
import server.jobs
import server.systemMessages
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.PushJobDetailActivity
import uni.UNIAF9CAB0.activity.old.pullActivity
import uni.UNIAF9CAB0.activity.pushWork.AuthenticationActivity
import uni.UNIAF9CAB0.activity.pushWork.PushOrderDetailActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivity
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.app.app
import java.io.File

/** The recruiter's home, the publish form and a published job's detail. */
class PublishTest : AppTestCase() {

    /** A logged-in recruiter whose company certification is in [enterpriseState]. */
    private fun recruiter(enterpriseState: String = "3"): User {
        // Seeds the recruiter with both roles set to 2 and the given certification state, then
        // logs it in. is_first_phone_permission is preset to true before any screen reads it.
        val user = StandInServer.store.newUser("13900000002").apply { userJs = "2"; nowJs = "2"; this.enterpriseState = enterpriseState }
        SPUtils.getInstance().put("token", StandInServer.store.login(user))
        SPUtils.getInstance().put("is_first_phone_permission", true)
        app.userType = "2"
        return user
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Waits until path has been called at least times, then settles so the answer is applied. The
     * count runs across the whole test, so a second wait on the same path passes 2.
     */
    private fun waitAnswer(path: String, times: Int = 1) {
        Screen.waitFor { StandInServer.calls.count { it.path == path } >= times }
        Screen.settle()
    }

    /**
     * Opens the address screen from the view with the given id. On that screen it picks a region
     * and types a detail line, then confirms. throughResult hands the result back to form.
     */
    private fun pickAddress(form: Activity, id: String) {
        Screen.tapId(form, id)
        throughResult(form) { map ->
            Screen.tapId(map, "address_region")
            listOf("广东省", "深圳市", "南山区", "确定").forEach { Screen.tap(map, it) }
            map.type(R.id.address_detail, "科技园一号")
            Screen.tap(map, "确定")
        }
    }

    @Test
    fun homeShowsModulesNewsAndBadgePicksAnAreaAndOpensTheFullTimeForm() {
        val user = recruiter()
        StandInServer.store.consults += Consult("招工旺季", "本周用工需求上涨")
        StandInServer.store.consults += Consult("求职须知", "只给求职者看", userType = "1")
        StandInServer.store.systemMessages += SystemMessage(user.id)
        // cityCode is left empty, so the home position is expected to come from these coordinates,
        // shown as 嘉兴市.大桥镇.
        app.cityCode = ""
        app.latitude = 30.74
        app.longitude = 120.83
        // The logged-in home locates the user once the location permission is granted.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val main = open(MainActivity::class.java)
        // Both the news list and the message check must answer before the news and the badge are
        // read.
        waitAnswer("tConsult/consultationList")
        waitAnswer("tMessage/isExistMessage")
        assertEquals("嘉兴市.大桥镇", main.text(R.id.tv_position))
        val texts = Screen.texts(main)
        // Filtering keeps the on-screen order, so this also checks that the modules come before
        // the news. The news title has a leading space.
        assertEquals(listOf("发布兼职", "发布全职", "订单管理", " 招工旺季", "本周用工需求上涨"), texts.filter { it in listOf("发布兼职", "发布全职", "订单管理", " 招工旺季", "本周用工需求上涨") })
        // News marked for userType 1 is not shown to a recruiter.
        assertFalse(" 求职须知" in texts)
        // The unread system message seeded above switches the message icon.
        assertEquals(R.mipmap.zp_message_more, shadowOf(main.findViewById<ImageView>(R.id.img_message).drawable).createdFromResId)

        Screen.tapId(main, "tv_position")
        throughResult(main) { areas ->
            waitAnswer("rests/getDistrictsByCityCode")
            Screen.tap(areas, "南湖区")
            Screen.tap(areas, "七星街道")
        }
        assertEquals("嘉兴市.七星街道", main.text(R.id.tv_position))
        // The count is 2 after opening the home and picking one area.
        assertEquals(2, StandInServer.calls.count { it.path == "function/user/common" })

        Screen.tap(main, "发布全职")
        // The full-time entry opens the form with the full-time layout shown and the part-time one
        // hidden.
        val form = follow(shadowOf(main).nextStartedActivity)
        assertTrue(form.findViewById<View>(R.id.pull_layout2).isShown)
        assertFalse(form.findViewById<View>(R.id.pull_layout1).isShown)
    }

    private fun openLocatedHome(): MainActivity {
        recruiter()
        app.cityCode = ""
        app.latitude = 30.74
        app.longitude = 120.83
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // Shared setup for the next tests: a located recruiter home that has loaded its news.
        return open(MainActivity::class.java).also { waitAnswer("tConsult/consultationList") }
    }

    @Test
    fun anAreaPickedOnTheHomeGoesWithItsBannerRequest() {
        val main = openLocatedHome()
        Screen.tapId(main, "tv_position")
        throughResult(main) { areas ->
            waitAnswer("rests/getDistrictsByCityCode")
            Screen.tap(areas, "秀洲区")
            Screen.tap(areas, "全部")
        }
        // The second banner request is the one made after the pick. It carries the picked area
        // even when 全部 is chosen for the towns.
        waitAnswer("home/new/selectshuffling", 2)
        assertEquals("秀洲区", StandInServer.calls.last { it.path == "home/new/selectshuffling" }.str("area"))
    }

    @Test
    fun aLoginEventEmptiesTheShownNewsSoItStillScrolls() {
        (1..5).forEach { StandInServer.store.consults += Consult("资讯$it", "内容$it") }
        val main = openLocatedHome()
        val news = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_info_list)
        assertTrue(news.childCount > 0)
        // A 登录成功 post on the wo bus clears the news list. Scrolling afterwards checks that the
        // list copes with its adapter suddenly being empty.
        cody.bus.ElegantBus.getDefault("wo").post("登录成功")
        news.scrollBy(0, news.height)
        assertEquals(0, news.adapter!!.itemCount)
    }

    @Test
    fun partTimeFormPublishesTheJobWithItsPositionAddressAndTotal() {
        recruiter()
        val form = open(PushWorkActivity::class.java)
        // The position list must have loaded before the picker can show 服务员.
        waitAnswer("release/recruit/selecttwowork")
        assertTrue(form.findViewById<View>(R.id.pull_layout1).isShown)
        Screen.tapId(form, "pull_position1")
        Screen.tap(form, "服务员")
        Screen.tap(form, "确定")
        assertEquals("服务员", form.text(R.id.pull_position1))
        form.type(R.id.pull_title, "周末餐厅帮工")
        form.type(R.id.pull_price, "20")
        form.type(R.id.time, "4")
        form.type(R.id.pull_user1, "3")
        // The total is unit price × hours × workers: 20 × 4 × 3 = 240.
        assertEquals("240元", form.text(R.id.price_total))
        Screen.tap(form, "长期")
        pickAddress(form, "select_address")
        assertEquals("广东省 深圳市 南山区", form.text(R.id.select_address))
        form.type(R.id.pull_describe, "端盘洗碗")

        Screen.tap(form, "发布兼职")
        // Publishing without the agreement ticked is refused with a toast. The single job asserted
        // later shows that this attempt created nothing.
        assertEquals("请勾选同意协议", Screen.toast())
        form.findViewById<CheckBox>(R.id.pull_check).isChecked = true
        Screen.tap(form, "发布兼职")
        waitAnswer("tRecruit/recruitRelease")
        assertEquals("发布成功", Screen.toast())
        assertTrue(form.isFinishing)
        val job = StandInServer.store.jobs.single()
        // type 1 marks part-time. appointmentType 2 follows from tapping 长期. status 1 is the
        // unpaid state, shown as 待支付 below.
        assertEquals(listOf("1", "周末餐厅帮工", "20", "240", "3", "深圳市", "科技园一号", "服务员", "2", "1"),
            listOf(job.type, job.title, job.unitPrice, job.totalPrice, job.number, job.city, job.detailed, job.positionName,
                job.appointmentType, job.status))

        // The recruiter's management lists it, awaiting payment.
        val main = open(MainActivity::class.java)
        Screen.tap(main, "管理")
        // The management tab's part-time heading carries the count after two spaces.
        Screen.waitFor { "灵工  1" in Screen.texts(main) }
        Screen.tap(main, "灵工  1")
        Screen.waitFor { "周末餐厅帮工" in Screen.texts(main) }
        assertEquals("待支付", main.findViewById<TextView>(R.id.order_status).text.toString())
    }

    @Test
    fun theLocatedAddressKeptOnTheFormIsPublishedWithItsCoordinates() {
        recruiter()
        // No address is picked in this test, so the city and coordinates come from the app's
        // current location fields. job.dimension carries the longitude.
        app.nowLatitude = 30.74; app.nowLongitude = 120.82
        app.province = "浙江省"; app.city = "杭州市"; app.district = "西湖区"
        val form = open(PushWorkActivity::class.java)
        waitAnswer("release/recruit/selecttwowork")
        Screen.tapId(form, "pull_position1")
        listOf("服务员", "确定").forEach { Screen.tap(form, it) }
        listOf(R.id.pull_title to "周末餐厅帮工", R.id.pull_price to "20", R.id.time to "4", R.id.pull_user1 to "3",
            R.id.pull_detailed_address to "文三路1号", R.id.pull_describe to "端盘洗碗").forEach { (id, text) -> form.type(id, text) }
        Screen.tap(form, "长期")
        form.findViewById<CheckBox>(R.id.pull_check).isChecked = true
        Screen.tap(form, "发布兼职")
        waitAnswer("tRecruit/recruitRelease")
        val job = StandInServer.store.jobs.single()
        assertEquals(listOf("杭州市", 30.74, 120.82), listOf(job.city, job.latitude, job.dimension))
    }

    @Test
    fun moreThanTwelveHoursSwitchesTheFormToDays() {
        recruiter()
        val form = open(PushWorkActivity::class.java)
        // Hours are capped at 12. Typing 13 clears the field and switches the unit hints to days,
        // while 12 is kept.
        form.type(R.id.time, "13")
        assertEquals("", form.text(R.id.time))
        assertEquals("天", form.text(R.id.time_hint_view))
        assertEquals("元/天 共", form.text(R.id.time_hint))
        form.type(R.id.time, "12")
        assertEquals("12", form.text(R.id.time))
    }

    @Test
    fun fullTimeFormNeedsTheCompanyCertificationBeforeItPublishes() {
        // enterpriseState starts empty, so the first publish stops at the certification prompt.
        val user = recruiter(enterpriseState = "")
        val form = open(PushWorkActivity::class.java, Intent().putExtra("isFullWork", true))
        waitAnswer("release/recruit/selectFull")
        Screen.tapId(form, "pull_position2")
        listOf("互联网", "Android开发", "确定").forEach { Screen.tap(form, it) }
        form.type(R.id.pull_title2, "安卓工程师")
        Screen.tapId(form, "price_start2")
        listOf("10K", "20K", "确定").forEach { Screen.tap(form, it) }
        // The salary picker joins the two picks. On publish, 10K and 20K are stored as 10000 and
        // 20000, with the range text 10000-20000元.
        assertEquals("10K-20K", form.text(R.id.price_start2))
        form.type(R.id.pull_user2, "2")
        Screen.tap(form, "长期")
        pickAddress(form, "select_address2")
        form.type(R.id.pull_describe2, "负责App开发")
        form.findViewById<CheckBox>(R.id.pull_check2).isChecked = true

        Screen.tap(form, "发布全职")
        waitAnswer("userOauth/getEnterpriseOauth")
        // With no certification, the prompt offers 去认证, which opens AuthenticationActivity.
        Screen.tap(form, "去认证")
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        // State 2 gives a different prompt with 查看. Cancelling it publishes nothing.
        user.enterpriseState = "2"
        Screen.tap(form, "发布全职")
        waitAnswer("userOauth/getEnterpriseOauth", 2)
        assertTrue("查看" in Screen.texts(Screen.root(form)))
        Screen.tap(form, "取消")
        assertTrue(StandInServer.store.jobs.isEmpty())

        // With state 3 the release goes through.
        user.enterpriseState = "3"
        Screen.tap(form, "发布全职")
        waitAnswer("tRecruit/recruitRelease")
        val job = StandInServer.store.jobs.single()
        assertEquals(listOf("2", "安卓工程师", "10000", "20000", "10000-20000元", "Android开发", "互联网"),
            listOf(job.type, job.title, job.minSalary, job.maxSalary, job.remuneration, job.positionName, job.positionInfoName))
    }

    @Test
    fun webpPicksAreRejectedAndAFailedUploadStopsTheRest() {
        recruiter()
        val form = open(PushWorkActivity::class.java)
        Screen.tap(form, "添加图片")
        val gallery = shadowOf(form).nextStartedActivity
        fun pick(vararg media: LocalMedia) {
            shadowOf(form).receiveResult(gallery, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(*media)))
            Screen.settle()
        }
        fun photo(bytes: ByteArray, mime: String = "image/jpeg") =
            LocalMedia().apply { compressPath = File.createTempFile("photo", ".jpg").apply { writeBytes(bytes) }.path; path = compressPath; mimeType = mime }

        // A webp pick is rejected before any upload call.
        pick(photo(byteArrayOf(1), "image/webp"))
        assertEquals("不支持webp格式的图片，请重新选择", Screen.toast())
        assertEquals(0, StandInServer.calls.count { it.path == "release/recruit/uploadFile" })

        // The middle photo is empty. Two upload calls and one stored upload mean the first upload
        // succeeded, the second failed and the third was never sent.
        pick(photo(byteArrayOf(1, 2)), photo(byteArrayOf()), photo(byteArrayOf(3)))
        waitAnswer("release/recruit/uploadFile", 2)
        Screen.settle()
        assertEquals("图片上传失败，请重新提交", Screen.toast())
        assertEquals(2, StandInServer.calls.count { it.path == "release/recruit/uploadFile" })
        assertEquals(1, StandInServer.store.table("uploads") { mutableListOf<Any>() }.size)
    }

    @Test
    fun publishedJobDetailCancelsTakesDownPaysAndShares() {
        val user = recruiter()
        // Job 1 is part-time and unpaid. Job 2 is full-time with status 2, and its detail offers
        // different actions.
        StandInServer.store.jobs += Job(1, user.id, "1", title = "周末餐厅帮工", positionName = "服务员", number = "3", unitPrice = "20",
            city = "深圳市", detailed = "科技园一号", status = "1")
        StandInServer.store.jobs += Job(2, user.id, "2", title = "安卓工程师", positionName = "Android开发", number = "2",
            remuneration = "10000-20000元", status = "2")
        val detail = open(PushJobDetailActivity::class.java, Intent().putExtra("recruitId", "1"))
        waitAnswer("tRecruit/recruitDetail")
        assertEquals(listOf("周末餐厅帮工", "待支付", "服务员", "3人", "20元"),
            listOf(R.id.tv_title, R.id.tv_status, R.id.tv_position, R.id.tv_num, R.id.tv_wage).map { detail.text(it) })

        Screen.tap(detail, "确定支付")
        val pay = shadowOf(detail).nextStartedActivity
        assertEquals(PushOrderDetailActivity::class.java.name, pay.component!!.className)
        assertEquals("1", pay.getStringExtra("orderId"))
        // Paying also records the job id in app.payId.
        assertEquals("1", app.payId)

        Screen.tap(detail, "分享")
        Screen.tap(detail, "微信")
        Screen.settle()
        // The share link is the push share URL followed by the recruit id.
        assertEquals(api.pushShareUrl + "1", WeChatShareUtil.shared.last().url)

        Screen.tap(detail, "取消发布")
        Screen.tap(detail, "确定")
        // Cancelling reloads the detail, hence the second detail call, and moves the job to status
        // 3.
        waitAnswer("tRecruit/recruitDetail", 2)
        assertEquals("取消成功", Screen.toast())
        assertEquals("3", StandInServer.store.jobs[0].status)
        assertEquals("已取消", detail.text(R.id.tv_status))
        assertFalse(detail.findViewById<View>(R.id.rr_cancer).isShown)

        val full = open(PushJobDetailActivity::class.java, Intent().putExtra("recruitId", "2"))
        waitAnswer("tRecruit/recruitDetail", 3)
        // The full-time job in status 2 has no pay row.
        assertFalse(full.findViewById<View>(R.id.rr_pay).isShown)
        Screen.tap(full, "下架")
        Screen.tap(full, "确定")
        waitAnswer("tRecruit/takeDownRecruit")
        Screen.settle()
        assertEquals("下架成功", Screen.toast())
        // Taking the job down moves it to status 4.
        assertEquals("4", StandInServer.store.jobs[1].status)
    }

    @Test
    fun olderFormPricesWithTheBestCouponAndPaysFromTheBalance() {
        val user = recruiter().apply { autonym = 2; balance = "1000" }
        StandInServer.store.coupons += Coupon(1, user.id, 20)
        // The total is 50 × 4 × 3 = 600. The 50 coupon needs a minimum of 1000, which 600 does not
        // reach, so the 20 coupon is recommended and 600 less 20 gives 580.
        StandInServer.store.coupons += Coupon(2, user.id, 50, minimum = 1000)
        StandInServer.store.payPasswords[user.id] = "123456"
        val form = open(pullActivity::class.java)
        form.type(R.id.time, "4")
        form.type(R.id.pull_user2, "3")
        form.type(R.id.pull_price, "50")
        // Waits for the third salary calculation, matching the three fields typed, and then for
        // the coupon query.
        waitAnswer("release/recruit/salary/calculation", 3)
        waitAnswer("coupon/boss/queryUserCoupon")
        assertEquals(listOf("580元", "600元", "推荐最大优惠-¥20元"),
            listOf(R.id.price_total, R.id.original_price, R.id.tv_yh_hint).map { form.text(it) })

        submitOlderForm(form)
        waitAnswer("release/recruit/salary/calculation", 5)
        // The online total is 613.6. Paying it from a balance of 1000 leaves 386.4, which is
        // checked at the end.
        assertTrue("线上支付总金额：613.6元" in Screen.texts(Screen.root(form)))
        Screen.tap(form, "确认支付")
        waitAnswer("user/new/selectwallet")
        val job = StandInServer.store.jobs.single()
        assertEquals(listOf("1", "周末搬运", "600", "深圳市", "1"), listOf(job.type, job.title, job.totalPrice, job.city, job.status))
        // The job is saved and the chosen coupon marked used before any password is entered. The
        // job is still at status 1.
        assertTrue(StandInServer.store.coupons[0].used)

        // Walks the dialog's view tree level by level, each level being the children of the one
        // before, until a level is empty. It takes the first EditText found.
        val password = Screen.root(form).let { root -> generateSequence(listOf(root)) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }.flatten().filterIsInstance<EditText>().first() }
        password.setText("111111")
        Screen.tap(form, "确定")
        waitAnswer("release/payrelease")
        // A wrong password is refused with a toast. The same field is reused for the retry.
        assertEquals("支付密码错误", Screen.toast())
        password.setText("123456")
        Screen.tap(form, "确定")
        waitAnswer("release/payrelease", 2)
        // The right password moves the job to status 2 and takes 613.6 off the balance.
        assertEquals(listOf("2", "386.4"), listOf(job.status, user.balance))
    }

    /**
     * Fills the older form's remaining fields and picks an address in its in-screen picker. It
     * then confirms the reservation picker, ticks the agreement and submits. Price and headcount
     * are left to the caller.
     */
    private fun submitOlderForm(form: pullActivity) {
        form.type(R.id.pull_title, "周末搬运")
        Screen.tapId(form, "select_address")
        listOf("广东省", "深圳市", "南山区", "确定").forEach { Screen.tap(form, it) }
        form.type(R.id.pull_detailed_address, "科技园一号")
        Screen.tapId(form, "select_reservation_view")
        Screen.tap(form, "确定")
        form.findViewById<CheckBox>(R.id.pull_check).isChecked = true
        Screen.tap(form, "确认发布")
    }

    @Test
    fun olderFormSubmitsWithTheHeadcountLeftEmpty() {
        // autonym is set to 2 as in the balance test, and the headcount is never typed.
        recruiter().autonym = 2
        val form = open(pullActivity::class.java)
        submitOlderForm(form)
        waitAnswer("release/recruit/salary/calculation")
        // Submitting with an empty headcount still reaches the payment summary.
        assertTrue(Screen.texts(Screen.root(form)).any { it.startsWith("线上支付总金额") })
    }
}
