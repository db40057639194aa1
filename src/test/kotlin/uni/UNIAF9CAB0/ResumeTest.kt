/*
 * Drives the resume screens under Robolectric against StandInServer: each test logs a user in
 * through the server's store, opens a screen, taps through Screen, then checks both what is shown
 * and what the store now holds. Requests are answered off the main thread, so any step that
 * depends on one counts calls to its path with requested and runs the looper through waitAnswer or
 * Screen.waitFor before asserting. Screens a test starts are not run on their own: started reads
 * their Intent, and results come back through receiveResult, built by the test or taken from a
 * screen opened with follow.
 */
package uni.UNIAF9CAB0

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Resume
import server.StandInServer
import server.resume
import uni.UNIAF9CAB0.activity.ResumeActivity
import uni.UNIAF9CAB0.activity.ResumeDalisActivity
import uni.UNIAF9CAB0.activity.ResumeSelectProfessionActivity
import uni.UNIAF9CAB0.activity.old.editUserDataActivity
import uni.UNIAF9CAB0.activity.resume.resumeExpectActivity
import uni.UNIAF9CAB0.activity.resume.resumeListActivity
import uni.UNIAF9CAB0.model.ResumeDalisModel
import java.io.File

class ResumeTest : AppTestCase() {

    /** A logged-in job seeker and the resume the server keeps for them. */
    private fun login(): Resume {
        val user = StandInServer.store.newUser("13900000001")
        // The token goes into SPUtils under "token" and is one the store knows; clearing
        // store.tokens later turns the same token into an unknown one.
        SPUtils.getInstance().put("token", StandInServer.store.login(user))
        return StandInServer.store.resume(user)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.checked(id: Int) = findViewById<CompoundButton>(id).isChecked

    /**
     * Counts every recorded call to path, so a second load of the same screen counts as 2, which
     * waitAnswer(path, 2) relies on.
     */
    private fun requested(path: String) = StandInServer.calls.count { it.path == path }

    /** Waits for [path]'s answer to be shown. */
    private fun waitAnswer(path: String, times: Int = 1) {
        // Seeing the request counted is not enough, because the reply still has to reach the main
        // thread; settle gives it time.
        Screen.waitFor { requested(path) >= times }
        Screen.settle()
    }

    private fun tapAll(activity: Activity, vararg texts: String) = texts.forEach { Screen.tap(activity, it) }

    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    /** Hands [screen]'s result back to [caller], as the system does when it finishes. */
    private fun returnResult(caller: Activity, started: Intent, screen: Activity) {
        // Reads the result code and data the finished screen set for itself, then delivers them to
        // the caller as one result.
        val result = shadowOf(screen)
        shadowOf(caller).receiveResult(started, result.resultCode, result.resultIntent)
        Screen.settle()
    }

    @Test
    fun switchesFollowTheStoredStateAndOpenTheDetail() {
        val resume = login()
        // Only type 3 starts open and only the first switch is checked, so select_update_open
        // stands for type 3; the taps below show that select_update_open2 stands for type 2.
        resume.open[3] = 1
        val screen = open(ResumeActivity::class.java)
        waitAnswer("tResume/myResumeType")
        assertEquals(listOf(true, false, false), listOf(R.id.select_update_open, R.id.select_update_open2, R.id.select_update_open3).map { screen.checked(it) })
        // Setting the switches from the loaded state must not send a switch request of its own.
        assertEquals(0, requested("tResume/switchResume"))

        // Two taps send two requests, turning type 2 on and type 3 off, which gives {1:0, 2:1,
        // 3:0}; the switches then follow that state.
        Screen.tapId(screen, "select_update_open2")
        Screen.tapId(screen, "select_update_open")
        Screen.waitFor { requested("tResume/switchResume") == 2 }
        Screen.settle()
        assertEquals(mapOf(1 to 0, 2 to 1, 3 to 0), resume.open)
        assertEquals(listOf(false, true, false), listOf(R.id.select_update_open, R.id.select_update_open2, R.id.select_update_open3).map { screen.checked(it) })

        // The hourly resume's detail opens with type 1.
        Screen.tap(screen, "查看小时工简历")
        val detail = started(screen)
        assertEquals(ResumeDalisActivity::class.java.name, detail.component!!.className)
        assertEquals(1, detail.getIntExtra("type", 0))
    }

    @Test
    fun aFailedSwitchLeavesTheStoredStateAsItWas() {
        val resume = login()
        val screen = open(ResumeActivity::class.java)
        waitAnswer("tResume/myResumeType")
        // With every token dropped, the next request fails as logged out, and the stored state
        // must stay all zero.
        StandInServer.store.tokens.clear()

        Screen.tapId(screen, "select_update_open3")
        Screen.waitFor { Screen.toast() == "请先登录" }
        assertEquals("请先登录", Screen.toast())
        assertEquals(mapOf(1 to 0, 2 to 0, 3 to 0), resume.open)
    }

    @Test
    fun detailShowsTheResumeOfItsTypeAndReloadsAfterAnEdit() {
        val resume = login()
        // Sex and degree are stored as codes; the detail turns sex 1 and degree 5 into labels, and
        // type 2 picks expects[2].
        resume.info.putAll(mapOf("nick_name" to "张三", "sex" to 1, "degree" to 5, "contact_number" to "13900000001", "email" to "z@example.com", "birth_date" to "2000-01-01"))
        resume.expects[2] = mapOf("city" to "深圳市", "expect_post" to "服务员", "expect_specialty" to "餐饮/酒店", "expect_pay" to "20", "salary_company" to "小时")
        resume.works += mapOf("company_name" to "海岸餐厅", "job_start_time" to "2019-01", "job_end_time" to "2020-06", "job_industry" to "餐饮", "job_position" to "服务员", "job_type" to 2)
        resume.educations += mapOf("school_name" to "南山中学", "start_time" to "2012", "end_time" to "2015", "education" to 3, "major" to "文科")
        val screen = open(ResumeDalisActivity::class.java, Intent().putExtra("type", 2))
        waitAnswer("tResume/myResume")
        val shown = Screen.texts(screen)
        // Worked example: expect_pay "20" with salary_company "小时" shows as "服务员 | 20元/小时", and
        // job_type 2 and education 3 are shown as labels.
        listOf("张三", "本科", "男", "13900000001", "兼职 | 深圳市 | 餐饮/酒店", "服务员 | 20元/小时", "海岸餐厅", "餐饮/服务员", "兼职", "南山中学", "高中 | 文科")
            .forEach { assertTrue("$it in $shown", shown.contains(it)) }

        Screen.tapId(screen, "open_qz")
        val edit = started(screen)
        assertEquals(ResumeSelectProfessionActivity::class.java.name, edit.component!!.className)
        assertEquals(2, edit.getIntExtra("type", 0))
        assertEquals("服务员", edit.getParcelableExtra<ResumeDalisModel>("model")!!.expect_post)
        // The server copy is changed before RESULT_OK is handed back, so the reload can only show
        // it if it fetches again; expect_pay "0" shows a word in place of an amount.
        resume.expects[2] = mapOf("city" to "广州市", "expect_post" to "厨师", "expect_specialty" to "餐饮/酒店", "expect_pay" to "0", "salary_company" to "天")
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, Intent().putExtra("type", 1))
        waitAnswer("tResume/myResume", 2)
        assertTrue(Screen.texts(screen).contains("厨师 | 面议"))

        Screen.tapId(screen, "edit_user")
        val info = started(screen)
        assertEquals(editUserDataActivity::class.java.name, info.component!!.className)
        // A cancelled edit must not reload, so the count stays at 2.
        shadowOf(screen).receiveResult(info, Activity.RESULT_CANCELED, null)
        Screen.settle()
        assertEquals(2, requested("tResume/myResume"))
    }

    @Test
    fun expectationSavesWhatIsPicked() {
        val resume = login()
        // Only the city is preset, so it is the one field filled before any pick.
        val model = ResumeDalisModel(resume_type = 2, user_id = "1", city = "深圳市")
        val screen = open(ResumeSelectProfessionActivity::class.java, Intent().putExtra("model", model).putExtra("type", 2))
        waitAnswer("release/recruit/selecttwowork")
        assertEquals("深圳市", screen.text(R.id.select_city))

        Screen.tap(screen, "期望城市")
        tapAll(screen, "广东省", "广州市", "天河区", "确定")
        Screen.tap(screen, "期望职位")
        // Tapping 零售 sends the second selecttwowork request, whose answer must arrive before 导购
        // can be tapped.
        tapAll(screen, "服务员", "厨师", "零售")
        waitAnswer("release/recruit/selecttwowork", 2)
        tapAll(screen, "导购", "确定")
        Screen.tap(screen, "期望行业")
        Screen.tap(screen, "餐饮/酒店")
        Screen.tap(screen, "工作日期")
        tapAll(screen, "星期二", "星期六", "确定")
        Screen.tap(screen, "工作时段")
        tapAll(screen, "08:00", "18:00", "确定")
        screen.findViewById<EditText>(R.id.user_price).setText("25")
        // Tapping 小时 and then 天 leaves the last unit picked, 天.
        Screen.tap(screen, "小时")
        Screen.tap(screen, "天")
        Screen.tapId(screen, "select_open")
        assertEquals(listOf("广东省 广州市 天河区", "服务员,厨师,导购", "餐饮/酒店", "星期二 星期六", "08:00--18:00", "天"),
            listOf(R.id.select_city, R.id.select_position, R.id.select_industry, R.id.select_date, R.id.select_time, R.id.select_year).map { screen.text(it) })

        Screen.tap(screen, "保存")
        Screen.waitFor { screen.isFinishing }
        assertEquals("保存成功", Screen.toast())
        // Saving hands back type 1, the value the detail screen answers with a reload.
        assertEquals(1, shadowOf(screen).resultIntent.getIntExtra("type", 0))
        // min_salary and max_salary are left out of the comparison; every other key must match
        // exactly, joined with spaces, commas or "--" just as the labels showed.
        assertEquals(mapOf("city" to "广东省 广州市 天河区", "expect_post" to "服务员,厨师,导购", "expect_specialty" to "餐饮/酒店", "isState" to "1",
            "expect_day" to "星期二 星期六", "expect_time" to "08:00--18:00", "expect_pay" to "25", "salary_company" to "天"),
            resume.expects[2]!!.filterKeys { it !in listOf("min_salary", "max_salary") })
    }

    /** Picks [date] (yyyy-MM-dd) in the date screen [screen] opens for the row [row]. */
    private fun pickDate(screen: Activity, row: String, date: String) {
        Screen.tap(screen, row)
        val intent = started(screen)
        // follow runs the started date screen, so its picker can be set and confirmed; its result
        // then goes back to screen through returnResult.
        val picker = follow(intent)
        val (y, m, d) = date.split("-").map { it.toInt() }
        // DatePicker counts months from zero, so "1996-03-02" becomes updateDate(1996, 2, 2).
        picker.findViewById<DatePicker>(R.id.date_picker).updateDate(y, m - 1, d)
        Screen.tap(picker, "确定")
        returnResult(screen, intent, picker)
    }

    @Test
    fun personalInfoStartsFromTheResumeAndSavesTheForm() {
        val resume = login()
        // sex 2 and degree 4 show as the labels asserted below, which proves the form starts from
        // the passed model.
        val model = ResumeDalisModel(nick_name = "张三", sex = 2, degree = 4, birth_date = "1995-06-01", workDate = "2016-07-01",
            email = "z@example.com", contact_number = "13900000001")
        val screen = open(editUserDataActivity::class.java, Intent().putExtra("model", model).putExtra("type", 2))
        assertEquals(listOf("张三", "女", "大专", "1995-06-01", "2016-07-01", "13900000001"),
            listOf(R.id.user_name, R.id.user_sex, R.id.user_record, R.id.user_time, R.id.user_seniority, R.id.user_phone).map { screen.text(it) })

        // With the camera granted, the go_user tap starts the picker at once; its result is faked
        // with a selection whose compressPath points at a real file, which the screen then
        // uploads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Screen.tapId(screen, "go_user")
        val gallery = started(screen)
        val photo = File.createTempFile("face", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val picked = Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(LocalMedia().apply { compressPath = photo.path }))
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, picked)
        waitAnswer("release/recruit/uploadFile")

        Screen.tap(screen, "性别")
        Screen.tap(screen, "男")
        Screen.tap(screen, "学历")
        Screen.tap(screen, "本科")
        pickDate(screen, "出生日期", "1996-03-02")
        assertEquals("1996-03-02", screen.text(R.id.user_time))
        Screen.tap(screen, "保存")
        Screen.waitFor { screen.isFinishing }
        assertEquals("保存成功", Screen.toast())
        // head_portrait holds the path the upload answered with, upload/1/ followed by the temp
        // file's name; sex 1 and degree 5 come from the two taps.
        assertEquals(mapOf("nick_name" to "张三", "head_portrait" to "upload/1/${photo.name}", "sex" to 1, "birth_date" to "1996-03-02",
            "workDate" to "2016-07-01", "email" to "z@example.com", "contact_number" to "13900000001", "degree" to 5), resume.info)
    }

    @Test
    fun personalInfoChecksTheFieldsInOrder() {
        val resume = login()
        val screen = open(editUserDataActivity::class.java, Intent().putExtra("type", 1))
        // Each save shows the toast for the first field still missing, so filling the fields one
        // at a time walks the checks in order.
        fun save(expected: String) {
            Screen.tap(screen, "保存")
            assertEquals(expected, Screen.toast())
        }
        save("请输入姓名")
        screen.findViewById<EditText>(R.id.user_name).setText("李四")
        save("请选择性别")
        tapAll(screen, "性别", "女")
        save("请选择出生日期")
        pickDate(screen, "出生日期", "1990-01-02")
        save("请选择学历")
        tapAll(screen, "学历", "硕士")
        save("请选择参加工作时间")
        pickDate(screen, "参加工作时间", "2012-09-01")
        save("请输入手机号码")
        // Seven digits get past the empty check but not the number check.
        screen.findViewById<EditText>(R.id.user_phone).setText("1390000")
        save("请输入正确的手机号码")
        Screen.settle()
        // No check let a request through, so nothing was stored.
        assertEquals(0, requested("tResume/addOrUpdateInfo"))
        assertTrue(resume.info.isEmpty())
    }

    @Test
    fun overviewKeepsWhichResumesAreOpenAndOpensTheTappedOne() {
        val resume = login()
        // Here type 1 starts open, and isOpen1 follows it.
        resume.open[1] = 1
        val screen = open(resumeListActivity::class.java)
        waitAnswer("tResume/myResumeType")
        assertEquals(listOf(true, false, false), listOf(screen.isOpen1, screen.isOpen2, screen.isOpen3))

        Screen.tap(screen, "编辑全职简历")
        // Tapping the full-time resume first asks tResume/information, then starts the detail with
        // type 3.
        waitAnswer("tResume/information")
        val detail = started(screen)
        assertEquals(ResumeDalisActivity::class.java.name, detail.component!!.className)
        assertEquals(3, detail.getIntExtra("type", 0))
    }

    @Test
    fun expectationFormSavesPartTimeAndFullTime() {
        val resume = login()
        val screen = open(resumeExpectActivity::class.java, Intent().putExtra("type", 2))
        // Both the stored resume and the job list must answer before the form can be filled.
        waitAnswer("tResume/myResume")
        waitAnswer("release/recruit/selecttwowork")

        Screen.tap(screen, "兼职期望")
        Screen.tapId(screen, "select_position")
        tapAll(screen, "服务员", "确定")
        Screen.tapId(screen, "select_user_city")
        tapAll(screen, "广东省", "深圳市", "确定")
        screen.findViewById<EditText>(R.id.user_price_hint).setText("30")
        Screen.tap(screen, "按天")
        Screen.tap(screen, "全职期望")
        Screen.tapId(screen, "select_position2")
        tapAll(screen, "互联网", "Android开发", "确定")
        Screen.tapId(screen, "select_user_price2")
        // 8K picks the start of the range; the end is picked from a separate list in the same
        // dialog.
        tapAll(screen, "8K")
        // Walks the tree level by level from where taps look and takes the last ListView, the
        // end-of-range column; clicking there picks 12K in that column and not in any other list
        // that shows the same text.
        val end = generateSequence(listOf(Screen.root(screen))) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<ListView>().last()
        end.performItemClick(null, (0 until end.adapter.count).first { end.adapter.getItem(it) == "12K" }, 0)
        Screen.tap(screen, "确定")
        Screen.tapId(screen, "select_user_city2")
        tapAll(screen, "浙江省", "杭州市", "确定")
        assertEquals(listOf("餐饮-服务员", "广东省 深圳市", "互联网-Android开发", "8K-12K", "浙江省 杭州市"),
            listOf(R.id.user_position, R.id.user_city, R.id.user_position2, R.id.user_price2, R.id.user_city2).map { screen.text(it) })

        Screen.tap(screen, "保存")
        Screen.waitFor { screen.isFinishing }
        assertEquals("保存成功", Screen.toast())
        assertEquals(mapOf("province" to "广东省", "city" to "深圳市", "area" to "", "expect_specialty" to "1", "expect_post" to "服务员",
            "expect_specialty_String" to "餐饮", "expect_post_String" to "服务员", "expect_pay" to "30", "salary_company" to "天"), resume.expects[2])
        // Worked result: 8K-12K is stored as min_salary 8000 and max_salary 12000 with unit 月, and
        // the category and post go as codes "3" and "32" beside their _String labels.
        assertEquals(mapOf("province" to "浙江省", "city" to "杭州市", "area" to "", "expect_specialty" to "3", "expect_post" to "32",
            "expect_specialty_String" to "互联网", "expect_post_String" to "Android开发", "min_salary" to "8000", "max_salary" to "12000",
            "salary_company" to "月"), resume.expects[3])
    }
}
