/*
 * Checks the launch screen's consent dialog. On a first start it shows the notice, and the
 * agreement link opens the web view. Only agreeing stores is_launch, starts the main screen and
 * finishes the activity. Once is_launch is stored, the dialog is skipped and the main screen
 * starts directly.
 */
package uni.UNIAF9CAB0

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.launchActivity
import uni.UNIAF9CAB0.activity.webViewActivity
import uni.UNIAF9CAB0.utils.SPUtils

class LaunchActivityTest : AppTestCase() {

    @Test
    fun firstStartAsksForConsentThenOpensTheMainScreen() {
        val activity = open(launchActivity::class.java)
        assertTrue(Screen.texts(activity).contains("温馨提示"))

        Screen.tap(activity, "《用户服务协议》")
        // The agreement link starts the web view with the address in its "link" extra.
        val agreement = shadowOf(activity).nextStartedActivity
        assertEquals(webViewActivity::class.java.name, agreement.component!!.className)
        assertEquals("https://app.example/useragreement/", agreement.getStringExtra("link"))

        Screen.tap(activity, "同意")
        assertTrue(SPUtils.getInstance().getBoolean("is_launch", false))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disagreeingKeepsTheUserOnTheLaunchScreen() {
        val activity = open(launchActivity::class.java)
        Screen.tap(activity, "不同意")
        // Declining stores nothing, starts nothing and leaves the activity running.
        assertFalse(SPUtils.getInstance().getBoolean("is_launch", false))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun laterStartsSkipTheConsent() {
        SPUtils.getInstance().put("is_launch", true)
        val activity = open(launchActivity::class.java)
        assertFalse(Screen.texts(activity).contains("温馨提示"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
