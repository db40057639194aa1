package uni.UNIAF9CAB0

import android.app.Activity
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import server.User
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.ModifyPasswordActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.setActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.PermissionManagerUtils
import uni.UNIAF9CAB0.utils.SPUtils

/** The settings screen: its rows, toggles, logout, account deletion and the role switch. */
class SettingsTest : AppTestCase() {

    private fun loggedIn(js: String, registered: String = js): User {
        val user = StandInServer.store.newUser("13900000002").apply { userJs = registered; nowJs = js }
        SPUtils.getInstance().put("token", StandInServer.store.login(user))
        app.userType = js
        app.userRegistType = registered
        return user
    }

    private fun Activity.shown(id: Int) = findViewById<View>(id).isShown
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Robolectric hands out each started intent only once, so a second call sees only a later
     * start; null means nothing was started.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun rowsFollowLoginAndRoleAndTheTogglesAreStoredWhereTheyAreRead() {
        SPUtils.getInstance().put("token", "")
        app.user_enterprise_state = null
        var screen = open(setActivity::class.java)
        assertFalse(screen.shown(R.id.login_out) || screen.shown(R.id.delete_user) || screen.shown(R.id.ll_use))
        // While logged out, the password row sends the user to loginActivity rather than
        // ModifyPasswordActivity.
        Screen.tap(screen, "修改密码")
        assertEquals(loginActivity::class.java.name, screen.started())

        loggedIn("2")
        app.user_enterprise_state = "3.0"
        app.vipVideo = false
        screen = open(setActivity::class.java)
        assertEquals("招聘者", screen.text(R.id.tv_user_status))
        assertTrue(screen.shown(R.id.login_out) && screen.shown(R.id.select_opinion))
        Screen.tap(screen, "修改密码")
        assertEquals(ModifyPasswordActivity::class.java.name, screen.started())

        Screen.tap(screen, "视频播放")
        Screen.tapId(screen, "img_audio")
        Screen.tapId(screen, "img_update")
        // Each toggle is read back from its own store. The read defaults isUpdate to true, so
        // false proves the tap wrote it. vipVideo was set false above, so true proves that toggle.
        assertEquals(listOf(true, true, false), listOf(app.vipVideo, PermissionManagerUtils.isOpenMessageFalse(7), SPUtils.getInstance().getBoolean("isUpdate", true)))
        // A freshly opened screen must show the stored states rather than defaults: open images
        // for the first two switches and closed for updates.
        val again = open(setActivity::class.java)
        assertEquals(listOf(R.mipmap.push_bt_open, R.mipmap.push_bt_open, R.mipmap.push_bt_close),
            listOf(R.id.img_vip, R.id.img_audio, R.id.img_update).map { shadowOf(again.findViewById<android.widget.ImageView>(it).drawable).createdFromResId })
    }

    @Test
    fun loggingInWhileTheScreenIsOpenShowsLogoutAndDeletionOnReturn() {
        SPUtils.getInstance().put("token", "")
        val screen = open(setActivity::class.java)
        loggedIn("1")
        // The screen opened while logged out; pausing and resuming the last opened activity checks
        // that it reads the login state again on resume.
        opened.last().pause().resume()
        assertTrue(screen.shown(R.id.login_out) && screen.shown(R.id.delete_user))
    }

    @Test
    fun logoutEndsTheSessionClearsTheStoredUserAndResetsTheMineScreen() {
        val user = loggedIn("1")
        val main = open(MainActivity::class.java)
        Screen.tap(main, "我的")
        Screen.waitFor { main.shown(R.id.login_ok) }
        assertTrue(main.shown(R.id.login_ok))
        app.isShow = true

        val screen = open(setActivity::class.java)
        Screen.tap(screen, "退出登录")
        Screen.waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertTrue(StandInServer.store.tokens.isEmpty())
        assertEquals(listOf("", "", ""), listOf("token", "user_id", "uuid").map { SPUtils.getInstance().getString(it) })
        assertEquals(listOf("", "", "", false), listOf(app.user_autonym, app.qzMember, app.isZpMember, app.isShow))
        // Let the main screen catch up before checking its mine tab. The user must still exist,
        // because logout only ends the session.
        Screen.idle()
        assertTrue(main.shown(R.id.login_on))
        assertFalse(main.shown(R.id.login_ok))
        assertTrue(StandInServer.store.users.contains(user))
    }

    @Test
    fun deletingTheAccountAsksFirstThenRemovesItAndLogsOut() {
        loggedIn("1")
        val screen = open(setActivity::class.java)
        Screen.tap(screen, "注销账号")
        Screen.tap(screen, "取消")
        assertEquals(1, StandInServer.store.users.size)
        Screen.tap(screen, "注销账号")
        Screen.tap(screen, "确认")
        Screen.waitFor { screen.isFinishing }
        assertTrue(StandInServer.store.users.isEmpty())
        assertEquals("", SPUtils.getInstance().getString("token"))
    }

    @Test
    fun onlyAnAccountHoldingBothRolesMaySwitch() {
        loggedIn("1")
        var screen = open(setActivity::class.java)
        Screen.tap(screen, "切换身份")
        // A one-role account gets only this toast: no role dialog opens and no switch request
        // reaches the server.
        assertEquals("当前用户不能切换其他角色", Screen.toast())
        assertTrue(Screen.findTexts(screen.window.decorView, "切换角色").isEmpty())
        assertTrue(StandInServer.calls.none { it.path == "user/new/update/now/js" })

        StandInServer.reset()
        val user = loggedIn("1", registered = "3")
        app.userRegistType = "3.0"
        screen = open(setActivity::class.java)
        Screen.tap(screen, "切换身份")
        Screen.tap(screen, "切换为招聘者")
        Screen.waitFor { app.userType == "2" }
        assertEquals("2", user.nowJs)
        assertEquals("招聘者", screen.text(R.id.tv_user_status))
        assertEquals("切换角色成功", Screen.toast())

        user.userJs = "1"
        Screen.tap(screen, "切换身份")
        Screen.tap(screen, "切换为求职者")
        Screen.waitFor { Screen.toast() == "当前用户不能切换其他角色" }
        assertEquals("2", app.userType)
    }
}
