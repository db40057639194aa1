/*
 * Robolectric tests that drive the register, reset-password and change-password screens through
 * their views and check what reaches StandInServer. Screens are opened with open, filled with the
 * type extension and driven by Screen taps and waits. StandInServer.store keeps the SMS codes,
 * users and logins the screens produce, and StandInServer.calls records each request with its
 * headers. The code helper reads back the SMS code the store issued, and register seeds an account
 * that the password tests then change. Several checks use single() or isEmpty(), so they rely on
 * the store holding only what the current test created.
 */
package uni.UNIAF9CAB0

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.linxz.addresspicker.AddressPickerSimpleActivity
import com.linxz.addresspicker.model.AddressListBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.ModifyPasswordActivity
import uni.UNIAF9CAB0.activity.editPassActivity
import uni.UNIAF9CAB0.activity.registerActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.SPUtils

class AccountTest : AppTestCase() {

    /**
     * Fills the EditText with the given id in one call, without going through key events.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Taps "获取验证码" and answers with the code the server stand-in keeps for [phone]. */
    private fun Activity.code(phone: String, type: Int): String {
        Screen.tap(this, "获取验证码")
        // Codes are keyed by phone and code type, for example "13800000001:1" for registering; the
        // password screens use type 2.
        Screen.waitFor { StandInServer.store.smsCodes.containsKey("$phone:$type") }
        // Also waits for send_code to be disabled, so the screen has handled the code reply before
        // the test types on.
        Screen.waitFor { !findViewById<TextView>(R.id.send_code).isEnabled }
        return StandInServer.store.smsCodes.getValue("$phone:$type")
    }

    /**
     * Registers phone as a job seeker with a freshly issued code and waits until the screen
     * finishes, leaving one user in the store for the password tests.
     */
    private fun register(phone: String, password: String) {
        val screen = open(registerActivity::class.java)
        screen.type(R.id.register_phone, phone)
        screen.type(R.id.registered_code, screen.code(phone, 1))
        screen.type(R.id.login_pass, password)
        screen.type(R.id.confirm_pass, password)
        Screen.tap(screen, "求职")
        Screen.tap(screen, "我已阅读并同意")
        Screen.tap(screen, "注册")
        Screen.waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun registerWithRoleRegionAndCode() {
        val screen = open(registerActivity::class.java)
        screen.type(R.id.register_phone, "13800000001")
        screen.type(R.id.registered_code, screen.code("13800000001", 1))
        screen.type(R.id.login_pass, "secret1")
        screen.type(R.id.confirm_pass, "secret1")
        screen.type(R.id.share_code, "INV9")

        // The agreement check runs before the role check: with neither set, the first toast asks
        // for the agreement.
        Screen.tap(screen, "注册")
        assertEquals("请勾选协议", Screen.toast())
        Screen.tap(screen, "我已阅读并同意")
        Screen.tap(screen, "注册")
        assertEquals("请选择角色", Screen.toast())
        // Both role buttons are tapped, and the stored userJs is then "3", as asserted below.
        Screen.tap(screen, "求职")
        Screen.tap(screen, "招聘")

        Screen.tapId(screen, "select_city_view")
        // The picker's result is not delivered to the register screen automatically. The started
        // intent is followed, the four levels are tapped there, and its result code and intent are
        // handed back with receiveResult.
        val picker = follow(shadowOf(screen).nextStartedActivity)
        listOf("广东省", "广州市", "天河区", "石牌街道").forEach { Screen.tap(picker, it) }
        val result = shadowOf(picker)
        shadowOf(screen).receiveResult(Intent(screen, AddressPickerSimpleActivity::class.java), result.resultCode, result.resultIntent)
        assertEquals("广东省 广州市 天河区 石牌街道", screen.findViewById<TextView>(R.id.select_city).text.toString())

        Screen.tap(screen, "注册")
        Screen.waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // single() also proves exactly one account was made. town is stored as a number and
        // compared as text beside the joined area.
        val user = StandInServer.store.users.single()
        assertEquals(listOf("13800000001", "secret1", "3", "广东省 广州市 天河区 石牌街道", "440106001", "INV9"),
            listOf(user.phone, user.password, user.userJs, user.area, user.town.toString(), user.inviteCode))
    }

    @Test
    fun aRegionPickedWithoutAStreetShowsTheLevelsPicked() {
        val screen = open(registerActivity::class.java)
        Screen.tapId(screen, "select_city_view")
        // The result carries province, city and country extras but no street, and the label joins
        // only the three names given.
        val picked = Intent().putExtra("province", AddressListBean(440000, "广东省")).putExtra("city", AddressListBean(440300, "深圳市"))
            .putExtra("country", AddressListBean(440305, "南山区"))
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK, picked)
        assertEquals("广东省 深圳市 南山区", screen.findViewById<TextView>(R.id.select_city).text.toString())
    }

    @Test
    fun refusedRequestShowsTheServersMessage() {
        val screen = open(registerActivity::class.java)
        screen.type(R.id.register_phone, "13800000002")
        // A code is requested so one exists, but a different value is typed. The server refuses,
        // its message is shown as a toast, the screen stays open and no user is stored.
        screen.code("13800000002", 1)
        screen.type(R.id.registered_code, "000000")
        screen.type(R.id.login_pass, "secret1")
        screen.type(R.id.confirm_pass, "secret1")
        Screen.tap(screen, "求职")
        Screen.tap(screen, "我已阅读并同意")
        Screen.tap(screen, "注册")
        Screen.waitFor { Screen.toast() == "验证码错误" }
        assertEquals("验证码错误", Screen.toast())
        assertFalse(screen.isFinishing)
        assertTrue(StandInServer.store.users.isEmpty())
    }

    @Test
    fun changePasswordWithThePhoneTheMineScreenLoaded() {
        register("13800000003", "secret1")
        // Logs in by storing a token the store issues for the new user. The Mine tab then loads
        // the user and sets app.userPhoneEncryption, which must be filled before
        // ModifyPasswordActivity opens, since that screen shows it masked as 138****0003.
        SPUtils.getInstance().put("token", StandInServer.store.login(StandInServer.store.users.single()))
        Screen.tap(open(MainActivity::class.java), "我的")
        Screen.waitFor { app.userPhoneEncryption != "" }
        val screen = open(ModifyPasswordActivity::class.java)
        assertTrue(Screen.texts(screen).contains("138****0003"))
        screen.type(R.id.edit_code, screen.code("13800000003", 2))
        screen.type(R.id.edit_pass, "newpass")
        screen.type(R.id.check_pass, "newpass")
        Screen.tap(screen, "确定")
        Screen.waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("newpass", StandInServer.store.users.single().password)
    }

    @Test
    fun resetPasswordWithATypedPhone() {
        register("13800000004", "secret1")
        val screen = open(editPassActivity::class.java)
        screen.type(R.id.edit_phone, "13800000004")
        screen.type(R.id.edit_code, screen.code("13800000004", 2))
        screen.type(R.id.edit_pass, "another")
        screen.type(R.id.check_pass, "another")
        Screen.tap(screen, "确定")
        Screen.waitFor { screen.isFinishing }
        assertEquals("修改密码成功", Screen.toast())
        assertEquals("another", StandInServer.store.users.single().password)
    }

    @Test
    fun passwordFormChecksInOrderBeforeSending() {
        val screen = open(editPassActivity::class.java)
        // Each step types one field and expects the toast of the first check that still fails, so
        // the list fixes the order of checks: phone present, phone format, password, confirmation,
        // length at least 6, match, code. With "abc" and "abd", length fails before the mismatch
        // is reached.
        val steps = listOf(
            R.id.edit_phone to "" to "请输入手机号",
            R.id.edit_phone to "1380000" to "请输入正确格式的手机号",
            R.id.edit_phone to "13800000005" to "请输入密码",
            R.id.edit_pass to "abc" to "请输入确认密码",
            R.id.check_pass to "abd" to "密码长度至少6位",
            R.id.edit_pass to "abcdef" to "2次密码不一致",
            R.id.check_pass to "abcdef" to "请输入验证码",
        )
        for ((field, message) in steps) {
            screen.type(field.first, field.second)
            Screen.tap(screen, "确定")
            assertEquals(message, Screen.toast())
        }
        // No step got past the form checks, so nothing was sent.
        assertTrue(StandInServer.calls.isEmpty())
    }

    @Test
    fun everyRequestCarriesTheClientHeadersAndTheStoredToken() {
        val screen = open(editPassActivity::class.java)
        screen.type(R.id.edit_phone, "13800000006")
        Screen.tap(screen, "获取验证码")
        Screen.waitFor { StandInServer.calls.isNotEmpty() }
        val plain = StandInServer.calls.last().headers
        // Without a stored token, the request carries the client headers but no token header.
        assertEquals(listOf("5", "1", "1"), listOf(plain["platform"], plain["registertype"], plain["apptype"]))
        assertTrue(plain["phonetype"]!!.isNotEmpty())
        assertFalse(plain.containsKey("token"))

        // A stored token of the text "null" is treated like no token at all.
        SPUtils.getInstance().put("token", "null")
        Screen.tap(screen, "获取验证码")
        Screen.waitFor { StandInServer.calls.size == 2 }
        assertFalse(StandInServer.calls.last().headers.containsKey("token"))

        SPUtils.getInstance().put("token", "t-42")
        Screen.tap(screen, "获取验证码")
        Screen.waitFor { StandInServer.calls.size == 3 }
        assertEquals("t-42", StandInServer.calls.last().headers["token"])
    }
}
