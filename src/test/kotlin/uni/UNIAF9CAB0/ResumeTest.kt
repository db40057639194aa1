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
}
