package uni.UNIAF9CAB0

import android.Manifest
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.registerActivity
import uni.UNIAF9CAB0.app.app

class LoginTest : AppTestCase() {

    /**
     * Subscribes to the "wo" channel for as long as owner lives and returns the live list the
     * values are added to. A login is expected to post exactly one "登录成功".
     */
    private fun woMessages(owner: LifecycleOwner) = mutableListOf<Any?>().also { got ->
        ElegantBus.getDefault("wo").observe(owner, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                got += value
            }
        })
    }

    /** Opens the login screen from [main] as a login-gated action does, and logs in through [button]. */
    private fun login(main: MainActivity, button: String): loginActivity {
        val screen = follow(Intent(main, loginActivity::class.java)) as loginActivity
        Screen.tap(screen, "我已阅读并同意")
        Screen.tap(screen, button)
        Screen.waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        return screen
    }

    /**
     * Looks the stored token up in the server's token map. The result is null when the token is
     * empty or unknown.
     */
    private fun loggedInUser() = StandInServer.store.tokens[SPUtils.getInstance().getString("token")]

    @Test
    fun wechatLoginStoresTheSessionAndTellsTheScreens() {
        val main = open(MainActivity::class.java)
        val wo = woMessages(main)
        assertFalse(app.isLogin)
        login(main, "微信登录")
        // The first WeChat login creates the only user, and the saved token and user_id both point
        // to it.
        val user = StandInServer.store.users.single()
        assertTrue(app.isLogin)
        assertEquals(user.id, loggedInUser())
        assertEquals(user.id.toString(), SPUtils.getInstance().getString("user_id"))
        assertEquals(listOf("登录成功"), wo)
    }

    @Test
    fun alipayLoginFindsTheAccountBoundBefore() {
        val main = open(MainActivity::class.java)
        login(main, "支付宝登录")
        val first = loggedInUser()
        // Clearing the token logs out. The second Alipay login must land on the same account, and
        // only the WeChat login adds a second user.
        SPUtils.getInstance().put("token", "")
        login(main, "支付宝登录")
        assertEquals(first, loggedInUser())
        assertEquals(1, StandInServer.store.users.size)
        login(main, "微信登录")
        assertEquals(2, StandInServer.store.users.size)
    }

    @Test
    fun agreementBoxLeftUncheckedStopsBothLogins() {
        val screen = open(loginActivity::class.java)
        for (button in listOf("微信登录", "支付宝登录")) {
            ShadowToast.reset()
            Screen.tap(screen, button)
            Screen.settle()
            assertEquals("请勾选协议", Screen.toast())
        }
        // Neither button reaches the server while the box is unchecked.
        assertTrue(StandInServer.calls.isEmpty())
        assertFalse(screen.isFinishing)
        assertFalse(app.isLogin)
    }

    @Test
    fun loginSurvivesARestart() {
        login(open(MainActivity::class.java), "微信登录")
        // Keeps the user id, then empties the static cache of library SPUtils instances by
        // reflection. The next read then goes back to the stored preferences, as after a restart.
        val user = loggedInUser()
        (SPUtils::class.java.getDeclaredField("SP_UTILS_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        assertTrue(app.isLogin)
        val screen = open(registerActivity::class.java)
        screen.findViewById<EditText>(R.id.register_phone).setText("13800000009")
        Screen.tap(screen, "获取验证码")
        // The SMS request is attributed to the same user, which shows that the token read back
        // from storage still signs requests.
        Screen.waitFor { StandInServer.calls.last().path == "job/user/new/sendSms" }
        assertEquals(user, StandInServer.calls.last().user?.id)
    }

    /**
     * Makes the shadow TelephonyManager report a ready SIM with the given line number. An empty
     * string gives a ready SIM without a number.
     */
    private fun simReady(number: String) {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY)
        shadowOf(telephony).setLine1Number(number)
    }

    @Test
    fun oneClickLoginAsksForThePhonePermissionThenShowsTheAuthPage() {
        simReady("13812345678")
        val main = open(MainActivity::class.java)
        // The check asks for the phone permission first. Granting it and confirming sets
        // is_first_phone_permission and shows the number masked to its first three and last four
        // digits, so 13812345678 becomes 138****5678.
        main.oneLoginCheck()
        Screen.idle()
        assertTrue(Screen.texts(main).contains("电话权限"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Screen.tap(main, "确定")
        Screen.settle()
        assertTrue(SPUtils.getInstance().getBoolean("is_first_phone_permission"))
        assertTrue(Screen.texts(main).contains("138****5678"))
        Screen.tap(main, "一键登录")
        Screen.waitFor { app.isLogin }
        assertFalse(Screen.texts(main).contains("138****5678"))
        // The logged-in account carries the SIM's number.
        assertEquals("13812345678", StandInServer.store.users.single { it.id == loggedInUser() }.phone)
    }

    /** Runs the one-click login on the login screen [screen], the phone permission allowed. */
    private fun oneClick(screen: loginActivity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Screen.tap(screen, "本机号码一键登录")
        Screen.settle()
        Screen.tap(screen, "一键登录")
    }

    @Test
    fun oneClickLoginFindsOrMakesTheAccountOfTheSimsNumber() {
        // A user already exists on that number, with userJs "3". The one-click login must log in
        // as this user instead of creating one, and the app takes the phone and the registration
        // type from that user.
        val known = StandInServer.store.newUser("13812345678").apply { userJs = "3" }
        simReady("13812345678")
        val screen = open(loginActivity::class.java)
        val wo = woMessages(screen)
        oneClick(screen)
        Screen.waitFor { screen.isFinishing }
        assertEquals(known.id, loggedInUser())
        assertEquals("13812345678" to "3", app.userPhone to app.userRegistType)
        assertEquals(listOf("登录成功"), wo)
    }

    @Test
    fun aOneClickTokenWithoutTheSimsNumberIsRefusedWithTheServersMessage() {
        // With no line number the server refuses the login and its message is shown as a toast. No
        // account is made and the screen stays open.
        simReady("")
        val screen = open(loginActivity::class.java)
        oneClick(screen)
        Screen.waitFor { Screen.toast() != null }
        assertEquals("一键登录失败，请使用其他方式登录", Screen.toast())
        assertFalse(screen.isFinishing || app.isLogin)
        assertTrue(StandInServer.store.users.isEmpty())
    }

    @Test
    fun deniedPhonePermissionIsAskedOnlyOnce() {
        simReady("13812345678")
        val main = open(MainActivity::class.java)
        // The logged-out home asks when it opens.
        Screen.idle()
        // Tapping "确定" without granting counts as a denial. The flag is still set, so the later
        // check does not ask again and no masked number appears.
        Screen.tap(main, "确定")
        Screen.settle()
        assertTrue(SPUtils.getInstance().getBoolean("is_first_phone_permission"))
        assertFalse(Screen.texts(main).contains("138****5678"))
        main.oneLoginCheck()
        Screen.settle()
        assertFalse(Screen.texts(main).contains("电话权限"))
    }

    @Test
    fun oneClickOnTheLoginScreenWithoutSimOnlyClosesTheLoadingDialog() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // With no SIM, granting the permission ends the flow: the loading dialog is gone and no
        // one-click page is shown.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        val screen = open(loginActivity::class.java)
        Screen.tap(screen, "本机号码一键登录")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Screen.tap(screen, "确定")
        Screen.settle()
        assertTrue(SPUtils.getInstance().getBoolean("is_first_phone_permission"))
        assertFalse(Screen.texts(screen).contains("加载中"))
        assertFalse(Screen.texts(screen).contains("一键登录"))
    }
}
