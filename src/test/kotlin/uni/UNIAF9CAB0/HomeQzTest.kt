/*
 * Tests of the job seeker's home tab against jobs placed in the server's store, plus two helpers
 * that other test files share: job adds a recruiting job and loggedInSeeker stores a login. Each
 * test sets up jobs, login and location, then opens MainActivity in the seeker role. It then waits
 * until the titles on screen match, because loading goes through the server asynchronously.
 * Request parameters are read back from the last frontPage call in StandInServer.calls, so each
 * check follows the latest filter, page or search.
 */
package uni.UNIAF9CAB0

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Job
import server.StandInServer
import server.User
import server.jobCollections
import server.jobs
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.SearchActivity
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.activity.old.editUserDataActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.fragment.homeQzFragment
import uni.UNIAF9CAB0.utils.SPUtils

/** A recruiting job in the store, by default a full-time one in 嘉兴 南湖区. */
fun job(id: Int, title: String, block: Job.() -> Unit = {}) = Job(id, 0, "2", title).apply {
    // The defaults are set first and block runs after them, so a test can override any field. The
    // finished job is then appended to the store's jobs.
    status = "2"; number = "1"
    province = "浙江省"; city = "嘉兴市"; area = "南湖区"
    latitude = 30.75; dimension = 120.79
    remuneration = "6000元/月"
    block()
}.also { StandInServer.store.jobs += it }

/** A job seeker logged in with the token the server gave. */
fun loggedInSeeker(block: User.() -> Unit = {}): User {
    // block is applied before login, so fields such as integral are already set on the user that
    // the token belongs to.
    val user = StandInServer.store.newUser("13900000001").apply(block)
    // Written through the app's own SPUtils class, which is where the app reads the token.
    SPUtils.getInstance().put("token", StandInServer.store.login(user))
    app.userType = "1"
    return user
}

/** The job seeker's home: list, location, filters, paging and a row's refresh. */
class HomeQzTest : AppTestCase() {

    @Before
    fun noDistrictYet() {
        // Cleared before each test, so every home picks its district afresh.
        app.cityCode = ""
    }

    private fun openHome(): Pair<MainActivity, homeQzFragment> {
        app.userType = "1"
        val main = open(MainActivity::class.java)
        // The home tab is the single homeQzFragment among MainActivity's fragments.
        return main to main.supportFragmentManager.fragments.filterIsInstance<homeQzFragment>().single()
    }

    private fun MainActivity.titles(): List<String> {
        Screen.idle()
        val list = findViewById<RecyclerView>(R.id.user_list)
        // Only laid-out children count, so the titles are what is on screen, not the adapter's
        // data.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    private fun MainActivity.waitTitles(vararg titles: String) {
        Screen.waitFor { titles() == titles.toList() }
        // Repeats the check, so a mismatch fails the test with both lists.
        assertEquals(titles.toList(), titles())
    }

    private fun lastQuery() = StandInServer.calls.last { it.path == "jobHuntHome/frontPage" }

    @Test
    fun loggedOutHomeListsTheJobsOfTheDistrictNearTheDefaultLocation() {
        // An empty token means logged out.
        SPUtils.getInstance().put("token", "")
        job(1, "仓库管理员") { urgent = "1"; number = "3" }
        job(2, "西湖区店长") { city = "杭州市"; area = "西湖区"; latitude = 30.26; dimension = 120.13 }
        job(3, "周末促销员") { type = "1"; unitPrice = "20" }
        job(4, "前台接待")
        val (main, _) = openHome()
        // Job 2, in 杭州市, and job 3, of type "1", are left out of the default full-time list for
        // 南湖区.
        main.waitTitles("仓库管理员", "前台接待")
        assertEquals("嘉兴市.南湖区", main.findViewById<TextView>(R.id.tv_position).text.toString())
        // The city and area codes that the home set from the resolved district.
        assertEquals("330400" to "330402", app.cityCode to app.areaCode)
        val row = main.findViewById<RecyclerView>(R.id.user_list).getChildAt(0)
        assertEquals("嘉兴市南湖区 距您3.8公里", row.findViewById<TextView>(R.id.tv_dis).text.toString())
        assertEquals("6000元/月", row.findViewById<TextView>(R.id.tv_salary).text.toString())
        assertEquals("急招", row.findViewById<TextView>(R.id.tv_urgent).text.toString())
    }

    @Test
    fun loggedInHomeLocatesTheDeviceAfterTheLocationPermission() {
        loggedInSeeker()
        job(1, "嘉兴岗位")
        job(2, "南山岗位") { city = "深圳市"; area = "南山区"; latitude = 22.54; dimension = 113.94 }
        // The device is placed close to job 2 after login and before the home opens, so the home's
        // district follows the device.
        deviceAt(22.53, 113.93)
        val (main, _) = openHome()
        main.waitTitles("南山岗位")
        assertEquals("深圳市.南山区", main.findViewById<TextView>(R.id.tv_position).text.toString())
        assertEquals("22.53", lastQuery().str("userLatitude"))
    }

    @Test
    fun refreshReloadsAndLoadMorePagesUntilTheTotal() {
        SPUtils.getInstance().put("token", "")
        (1..12).forEach { job(it, "岗位$it") }
        val (main, home) = openHome()
        // The first page holds ten jobs, newest id first: 岗位12 down to 岗位3.
        main.waitTitles(*(12 downTo 3).map { "岗位$it" }.toTypedArray())
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.srl_content)

        // Load more fetches page 2 and reaches all 12 jobs. A further load more sends no request
        // and the list stays at 12.
        home.onLoadMore(refresh)
        Screen.waitFor { home.userAdapter.data.size == 12 }
        assertEquals("2", lastQuery().str("page"))
        val asked = StandInServer.calls.count { it.path == "jobHuntHome/frontPage" }
        home.onLoadMore(refresh)
        Screen.settle()
        assertEquals(asked, StandInServer.calls.count { it.path == "jobHuntHome/frontPage" })
        assertEquals(12, home.userAdapter.data.size)

        job(13, "新岗位")
        // Refresh goes back to page 1 and replaces the list with ten rows, led by the new job.
        home.onRefresh(refresh)
        Screen.waitFor { home.userAdapter.data.firstOrNull()?.recruitTitle == "新岗位" }
        assertEquals(10, home.userAdapter.data.size)
        assertEquals("1", lastQuery().str("page"))
    }

    @Test
    fun filtersPickTheAreaTheTypeTheSortAndSearch() {
        SPUtils.getInstance().put("token", "")
        job(1, "嘉兴全职")
        job(2, "南山全职") { city = "深圳市"; area = "南山区" }
        job(3, "南山报名兼职") { city = "深圳市"; area = "南山区"; type = "1" }
        job(4, "南山接单兼职") { city = "深圳市"; area = "南山区"; type = "1"; recruitOffline = 0 }
        job(5, "福田全职") { city = "深圳市"; area = "福田区" }
        val (main, home) = openHome()
        main.waitTitles("嘉兴全职")

        // The label is tapped by its text to open the area picker. Choosing 广东省 and then 南山区
        // narrows the list to the full-time job there.
        Screen.tap(main, "嘉兴市.南湖区")
        Screen.waitFor { Screen.texts(Screen.root(main)).contains("广东省") }
        listOf("广东省", "南山区", "确定").forEach { Screen.tap(main, it) }
        main.waitTitles("南山全职")
        assertEquals("南山区", main.findViewById<TextView>(R.id.tv_position).text.toString())

        Screen.tap(main, "南山区")
        Screen.waitFor { Screen.texts(Screen.root(main)).contains("全部") }
        // 全部 widens the filter to the whole city. The label becomes 深圳市, the query sends city
        // 440300 with an empty area, and both 深圳市 full-time jobs are listed.
        listOf("广东省", "全部", "确定").forEach { Screen.tap(main, it) }
        main.waitTitles("福田全职", "南山全职")
        assertEquals("深圳市", main.findViewById<TextView>(R.id.tv_position).text.toString())
        assertEquals("440300" to "", lastQuery().str("city") to lastQuery().str("area"))

        // 兼职 lists both part-time jobs and shows the 在线 option. 在线 keeps only job 4, whose
        // recruitOffline is 0, and the query sends 4 for both type and recruitType.
        Screen.tap(main, "兼职")
        main.waitTitles("南山接单兼职", "南山报名兼职")
        assertTrue(main.findViewById<View>(R.id.rr_online).isShown)
        Screen.tap(main, "在线")
        main.waitTitles("南山接单兼职")
        assertEquals("4" to "4", lastQuery().str("type") to lastQuery().str("recruitType"))

        // Search hands the current filters to SearchActivity as JSON in model, along with the
        // part-time flag.
        Screen.tap(main, "搜索岗位")
        val search = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertTrue(search.getBooleanExtra("isPartWork", false))
        assertTrue(search.getStringExtra("model")!!.contains("\"recruitType\":\"4\""))

        // The keyword is set directly on the model. The clear button then reloads with an empty
        // keyword and shows the search text view again.
        home.homeModel.keyword = "报名"
        Screen.tapId(main, "img_clear")
        Screen.waitFor { StandInServer.calls.last().path == "jobHuntHome/frontPage" }
        assertEquals("", lastQuery().str("keyword"))
        assertTrue(main.findViewById<View>(R.id.tv_search_content).isShown)
    }

    @Test
    fun aPartTimeRowShownAfterTheFullTimeListKeepsItsActionButton() {
        SPUtils.getInstance().put("token", "")
        job(1, "嘉兴全职")
        job(2, "嘉兴兼职") { type = "1" }
        val (main, _) = openHome()
        main.waitTitles("嘉兴全职")
        Screen.tap(main, "兼职")
        main.waitTitles("嘉兴兼职")
        // After the switch from the full-time list, the part-time row still shows its img_jd
        // button.
        assertTrue(main.findViewById<RecyclerView>(R.id.user_list).getChildAt(0).findViewById<View>(R.id.img_jd).isShown)
    }

    @Test
    fun aRowOpensItsDetailAndIsReloadedWhenTheDetailTellsOfAChange() {
        loggedInSeeker()
        // Location permission is granted but no fix is simulated, and the district is set directly
        // on app, so the home lists 南湖区 jobs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        app.cityCode = "330400"; app.cityName = "嘉兴市"; app.areaCode = "330402"; app.areaName = "南湖区"
        job(1, "仓库管理员") { positionId = "11" }
        val (main, _) = openHome()
        main.waitTitles("仓库管理员")
        Screen.tap(main, "仓库管理员")
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(QzGwCustomDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("1" to "1", detail.getStringExtra("recruitId") to detail.getStringExtra("type"))

        // The collection is added in the store only. The updateQzSingleData event carrying the job
        // id makes the home reload that row and show the new count.
        StandInServer.store.jobCollections += StandInServer.store.users.single().id to 1
        cody.bus.ElegantBus.getDefault("updateQzSingleData").post("1")
        val collected = { main.findViewById<RecyclerView>(R.id.user_list).getChildAt(0).findViewById<TextView>(R.id.tv_collect_num).text.toString() }
        Screen.waitFor { collected() == "收藏：1人" }
        assertEquals("收藏：1人", collected())
    }

    @Test
    fun aSeekerWithNoResumeOpenIsAskedToCompleteIt() {
        loggedInSeeker()
        val (main, _) = openHome()
        // Waits for both queryIsOpen calls before looking for the resume prompt.
        Screen.waitFor { StandInServer.calls.count { it.path == "activity/queryIsOpen" } == 2 }
        Screen.settle()
        assertTrue("完善简历" in Screen.texts(main))
        // The home records its launch in the app's SPUtils under is_qz_home_launch.
        assertTrue(SPUtils.getInstance().getBoolean("is_qz_home_launch"))

        // "去完善" asks for the resume, and the prompt that holds it opens the resume's form.
        Screen.tap(main, "去完善")
        Screen.waitFor { StandInServer.calls.any { it.path == "tResume/information" } }
        Screen.settle()
        Screen.tap(main, "去完善")
        assertEquals(editUserDataActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
