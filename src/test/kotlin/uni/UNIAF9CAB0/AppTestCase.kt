/*
 * Base for the app's Robolectric tests: it opens screens through controllers it records, and it
 * resets static state that outlives a test. freshApp writes the first captured values back into
 * app's static fields, empties SPUtils' cache of instances and clears DialogX's context.
 * closeScreens tears down every recorded screen afterwards. Subclasses open screens with open or
 * follow, and throughResult chains follow with the hand-back of the result.
 */
package uni.UNIAF9CAB0

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import com.blankj.utilcode.util.SPUtils
import com.kongzue.dialogx.interfaces.BaseDialog
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import uni.UNIAF9CAB0.app.app

/**
 * Each test starts the app afresh. DialogX (its activity), blankj's SPUtils (the preference
 * stores) and app's companion (role, user, location) keep statics that outlive a test: they are
 * reset before each test, and every screen a test opens is destroyed after it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestCase {
    /**
     * Every controller that open created, in opening order. closeScreens destroys them newest
     * first, and AppStart finds a screen's controller here.
     */
    protected val opened = mutableListOf<ActivityController<*>>()

    companion object {
        /** app's companion fields as the first test's app set them up. */
        private var appStart: Map<Field, Any?>? = null
    }

    @Before
    fun freshApp() {
        // The static, non-final fields declared on app's companion class. The field named instance
        // is left as each test's application sets it.
        val fields = app::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) && it.name != "instance" }
        // On the first run the current values are captured into appStart and written back
        // unchanged. On later runs the captured values replace whatever earlier tests assigned.
        fields.forEach { it.isAccessible = true }
        (appStart ?: fields.associateWith { it.get(null) }.also { appStart = it }).forEach { (field, value) -> field.set(null, value) }
        (SPUtils::class.java.getDeclaredField("SP_UTILS_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Clearing SP_UTILS_MAP above makes the next getInstance build a new instance.
        // cleanContext drops the activity that DialogX kept from the previous test.
        BaseDialog.cleanContext()
    }

    @After
    fun closeScreens() {
        // Newest first, so a screen goes before the one it covered. runCatching keeps a screen
        // that throws, for example one already destroyed, from stopping the rest.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        BaseDialog.cleanContext()
    }

    /** Opens [cls] (with [intent]'s extras) as the system would, and waits until it settles. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
        // setClassName pins a given intent to cls in the app's package, so that intent opens cls
        // even if it named another component. Without an intent, Robolectric builds one.
        val controller = Robolectric.buildActivity(cls, intent?.setClassName("uni.UNIAF9CAB0", cls.name))
        opened += controller
        // setup runs create, start, post-create, resume and visible in that order.
        controller.setup()
        Screen.idle()
        return controller.get()
    }

    /** Puts the device at [latitude], [longitude], its user allowing the app to locate it when asked. */
    fun deviceAt(latitude: Double, longitude: Double) {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = context.getSystemService(LocationManager::class.java)
        // The provider is enabled before the fix is simulated, so the app finds GPS on when it
        // asks.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val location = Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.time = 1 }
        shadowOf(manager).simulateLocation(location)
    }

    /** Opens the screen that [intent] names, as the system would after startActivity. */
    @Suppress("UNCHECKED_CAST")
    fun follow(intent: Intent): Activity = open(Class.forName(intent.component!!.className) as Class<Activity>, intent)

    /** Opens the screen [caller] started, lets [act] work on it, and hands its result back. */
    fun throughResult(caller: Activity, act: (Activity) -> Unit) {
        // The caller must have started a screen; a null intent fails in follow.
        val started = shadowOf(caller).nextStartedActivity
        val screen = follow(started)
        act(screen)
        // The result is read after act has run, so whatever act made the screen set is handed back
        // against the intent that opened it.
        shadowOf(caller).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // The caller is on top again, as when the system resumes it.
        BaseDialog::class.java.getDeclaredMethod("initActivityContext", Activity::class.java).apply { isAccessible = true }.invoke(null, caller)
        // Settles after DialogX points at the caller again, so dialogs that the result brings up
        // show over the caller.
        Screen.settle()
    }
}
