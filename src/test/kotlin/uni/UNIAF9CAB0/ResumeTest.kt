package uni.UNIAF9CAB0

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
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
        SPUtils.getInstance().put("token", StandInServer.store.login(user))
        return StandInServer.store.table("resumes") { HashMap<Int, Resume>() }.getOrPut(user.id) { Resume() }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.checked(id: Int) = findViewById<CompoundButton>(id).isChecked

    private fun requested(path: String) = StandInServer.calls.count { it.path == path }

    /** Waits for [path]'s answer to be shown. */
    private fun waitAnswer(path: String, times: Int = 1) {
        Screen.waitFor { requested(path) >= times }
        Screen.settle()
    }

    private fun tapAll(activity: Activity, vararg texts: String) = texts.forEach { Screen.tap(activity, it) }

    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    /** Hands [screen]'s result back to [caller], as the system does when it finishes. */
    private fun returnResult(caller: Activity, started: Intent, screen: Activity) {
        val result = shadowOf(screen)
        shadowOf(caller).receiveResult(started, result.resultCode, result.resultIntent)
        Screen.settle()
    }

    @Test
    fun switchesFollowTheStoredStateAndOpenTheDetail() {
        val resume = login()
        resume.open[3] = 1
        val screen = open(ResumeActivity::class.java)
        waitAnswer("tResume/myResumeType")
        assertEquals(listOf(true, false, false), listOf(R.id.select_update_open, R.id.select_update_open2, R.id.select_update_open3).map { screen.checked(it) })
        assertEquals(0, requested("tResume/switchResume"))

        Screen.tapId(screen, "select_update_open2")
        Screen.tapId(screen, "select_update_open")
        Screen.waitFor { requested("tResume/switchResume") == 2 }
        Screen.settle()
        assertEquals(mapOf(1 to 0, 2 to 1, 3 to 0), resume.open)
        assertEquals(listOf(false, true, false), listOf(R.id.select_update_open, R.id.select_update_open2, R.id.select_update_open3).map { screen.checked(it) })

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
        StandInServer.store.tokens.clear()

        Screen.tapId(screen, "select_update_open3")
        Screen.waitFor { Screen.toast() == "请先登录" }
        assertEquals("请先登录", Screen.toast())
        assertEquals(mapOf(1 to 0, 2 to 0, 3 to 0), resume.open)
    }

    @Test
    fun detailShowsTheResumeOfItsTypeAndReloadsAfterAnEdit() {
        val resume = login()
        resume.info.putAll(mapOf("nick_name" to "张三", "sex" to 1, "degree" to 5, "contact_number" to "13900000001", "email" to "z@example.com", "birth_date" to "2000-01-01"))
        resume.expects[2] = mapOf("city" to "深圳市", "expect_post" to "服务员", "expect_specialty" to "餐饮/酒店", "expect_pay" to "20", "salary_company" to "小时")
        resume.works += mapOf("company_name" to "海岸餐厅", "job_start_time" to "2019-01", "job_end_time" to "2020-06", "job_industry" to "餐饮", "job_position" to "服务员", "job_type" to 2)
        resume.educations += mapOf("school_name" to "南山中学", "start_time" to "2012", "end_time" to "2015", "education" to 3, "major" to "文科")
        val screen = open(ResumeDalisActivity::class.java, Intent().putExtra("type", 2))
        waitAnswer("tResume/myResume")
        val shown = Screen.texts(screen)
        listOf("张三", "本科", "男", "13900000001", "兼职 | 深圳市 | 餐饮/酒店", "服务员 | 20元/小时", "海岸餐厅", "餐饮/服务员", "兼职", "南山中学", "高中 | 文科")
            .forEach { assertTrue("$it in $shown", shown.contains(it)) }

        Screen.tapId(screen, "open_qz")
        val edit = started(screen)
        assertEquals(ResumeSelectProfessionActivity::class.java.name, edit.component!!.className)
        assertEquals(2, edit.getIntExtra("type", 0))
        assertEquals("服务员", edit.getParcelableExtra<ResumeDalisModel>("model")!!.expect_post)
        resume.expects[2] = mapOf("city" to "广州市", "expect_post" to "厨师", "expect_specialty" to "餐饮/酒店", "expect_pay" to "0", "salary_company" to "天")
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, Intent().putExtra("type", 1))
        waitAnswer("tResume/myResume", 2)
        assertTrue(Screen.texts(screen).contains("厨师 | 面议"))

        Screen.tapId(screen, "edit_user")
        val info = started(screen)
        assertEquals(editUserDataActivity::class.java.name, info.component!!.className)
        shadowOf(screen).receiveResult(info, Activity.RESULT_CANCELED, null)
        Screen.settle()
        assertEquals(2, requested("tResume/myResume"))
    }

    @Test
    fun expectationSavesWhatIsPicked() {
        val resume = login()
        val model = ResumeDalisModel(resume_type = 2, user_id = "1", city = "深圳市")
        val screen = open(ResumeSelectProfessionActivity::class.java, Intent().putExtra("model", model).putExtra("type", 2))
        waitAnswer("release/recruit/selecttwowork")
        assertEquals("深圳市", screen.text(R.id.select_city))

        Screen.tap(screen, "期望城市")
        tapAll(screen, "广东省", "广州市", "天河区", "确定")
        Screen.tap(screen, "期望职位")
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
        Screen.tap(screen, "小时")
        Screen.tap(screen, "天")
        Screen.tapId(screen, "select_open")
        assertEquals(listOf("广东省 广州市 天河区", "服务员,厨师,导购", "餐饮/酒店", "星期二 星期六", "08:00--18:00", "天"),
            listOf(R.id.select_city, R.id.select_position, R.id.select_industry, R.id.select_date, R.id.select_time, R.id.select_year).map { screen.text(it) })

        Screen.tap(screen, "保存")
        Screen.waitFor { screen.isFinishing }
        assertEquals("保存成功", Screen.toast())
        assertEquals(1, shadowOf(screen).resultIntent.getIntExtra("type", 0))
        assertEquals(mapOf("city" to "广东省 广州市 天河区", "expect_post" to "服务员,厨师,导购", "expect_specialty" to "餐饮/酒店", "isState" to "1",
            "expect_day" to "星期二 星期六", "expect_time" to "08:00--18:00", "expect_pay" to "25", "salary_company" to "天"),
            resume.expects[2]!!.filterKeys { it !in listOf("min_salary", "max_salary") })
    }
}
