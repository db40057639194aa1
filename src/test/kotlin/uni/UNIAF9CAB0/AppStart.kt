/*
 * Drives the app from the command line as one Robolectric test: system properties set up the
 * device, the stored login and the server's data before the first screen opens, then each step
 * acts on the screen that is on top. The loop keeps that screen in screen, and keeps every screen
 * it covered, with the intent that opened its successor, on the below stack. A started in-app
 * intent pushes onto that stack, and a finishing screen pops it and hands its result to the screen
 * below. show runs after every step, so each state becomes one numbered PNG, and controllers come
 * from the base class's opened list.
 */
package uni.UNIAF9CAB0

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.telephony.TelephonyManager
import android.graphics.Canvas
import android.widget.EditText
import com.blankj.utilcode.util.SPUtils
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import server.activityStatus
import java.io.File
import java.time.Duration

/**
 * The README's start command: opens the manifest's launcher screen as the system would, prints
 * each screen as a text dump and writes it as a PNG to target/screens/. Input comes from
 * -Dsteps, separated by "|": a visible text is tapped, "#view_id" taps that view, "view_id=text"
 * types into that field, "Bridge.method(a, b)" calls a web page's bridge as the page would.
 * -Dscreen=<activity class> opens that screen instead of the launcher; a step
 * "@<activity class>?name=value&…" opens it over the current screen with those string extras, as
 * the system would for another app. -Daccount=<phone> starts
 * logged in to an account of both roles, with the checks that the back office passes passed;
 * -Dlocation=<latitude>,<longitude> puts the device there, with the location permission allowed;
 * -Dpermissions=<NAME,…> allows those permissions (android.permission.NAME) as the device's user
 * would when asked; -Dsim=<number> is the SIM's phone number (one-click login);
 * -Dcampaigns=<id,…> are the campaigns that the back office opened.
 * A screen that finishes hands its result back to the one below it, which resumes and shows next.
 * A toast that a step shows is printed, and so is what a step starts outside the app (a map, a call).
 * Without -Dsteps it agrees to the first-start consent. A tap that starts a screen follows it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTestCase() {
    /**
     * Counter for the PNG names. It is incremented before use, so the first picture is 01-…, and
     * the two-digit prefix keeps the files sorted in step order while there are fewer than 100.
     */
    private var shot = 0

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // A launcher intent limited to this package, so queryIntentActivities finds only the app's
        // own entry screen.
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // -Dscreen wins, because of the elvis operator. The launcher lookup runs only without it,
        // and first() throws if the manifest declares no launcher.
        val launcher = System.getProperty("screen") ?: context.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        // Destructuring takes the first two numbers, so "30.7,120.8" becomes deviceAt(30.7,
        // 120.8). A single number throws, and any numbers after the second are ignored.
        System.getProperty("location")?.split(",")?.map { it.trim().toDouble() }?.let { (lat, lng) -> deviceAt(lat, lng) }
        // Each name gets the android.permission. prefix, so -Dpermissions=CAMERA grants
        // android.permission.CAMERA. Spaces around the commas are trimmed.
        System.getProperty("permissions")?.split(",")?.forEach { shadowOf(context).grantPermissions("android.permission." + it.trim()) }
        System.getProperty("sim")?.let { shadowOf(context.getSystemService(TelephonyManager::class.java)).setLine1Number(it) }
        // Replaces the whole list of open campaign ids in the server's store, so only the listed
        // campaigns count as open.
        System.getProperty("campaigns")?.let { StandInServer.store.activityStatus().whereActivityIsOpen = it.split(",").map(String::trim).toMutableList() }
        System.getProperty("account")?.let { phone ->
            // An account that registered in both roles and passed the real-name and company checks
            // (the back office's work), logged in on this device before this start.
            val user = StandInServer.store.newUser(phone).apply { userJs = "3"; autonym = 2; enterpriseState = "3" }
            // The token and user id are written before the first screen opens, so the app reads
            // them as a saved login.
            SPUtils.getInstance().put("token", StandInServer.store.login(user))
            SPUtils.getInstance().put("user_id", user.id.toString())
        }
        // Class.forName throws if the name is not a class on the test classpath.
        @Suppress("UNCHECKED_CAST")
        var screen: Activity = open(Class.forName(launcher) as Class<Activity>)
        // Covered screens in the order they were covered, each paired with the intent it started.
        // The last one returns to the top when the screen over it finishes.
        val below = ArrayDeque<Pair<Activity, Intent>>()
        show(screen)
        // Without -Dsteps the single step "同意" runs. Blank pieces, such as those left by a
        // trailing "|", are dropped.
        for (step in System.getProperty("steps", "同意").split("|").filter { it.isNotBlank() }) {
            println("==== step: $step")
            // The toast count before the step, so that only a toast the step itself shows is
            // printed.
            val toasts = ShadowToast.shownToastCount()
            if (step.startsWith("@")) {
                val intent = Intent().setClassName(context, step.substring(1).substringBefore("?"))
                // Only pieces that contain "=" become extras, split at the first "=". For example,
                // "@X?a=1&b&c=d=e" adds a="1" and c="d=e" and drops b.
                step.substringAfter("?", "").split("&").filter { "=" in it }.forEach { intent.putExtra(it.substringBefore("="), it.substringAfter("=")) }
                // Started from the current screen, so the check after the step picks it up as the
                // next started activity and follows it like a tap.
                screen.startActivity(intent)
            } else if (step.startsWith("#")) {
                Screen.tapId(screen, step.substring(1))
            } else if (Regex("""\w+\.\w+\(.*\)""").matches(step)) {
                Screen.callPage(screen, step)
            } else if ("=" in step) {
                // limit = 2 keeps any "=" inside the typed text.
                val (name, text) = step.split("=", limit = 2)
                screen.findViewById<EditText>(screen.resources.getIdentifier(name, "id", context.packageName)).setText(text)
            } else {
                Screen.tap(screen, step)
            }
            // Lets the work the step set off run before the toast and the started intents are
            // inspected.
            Screen.settle()
            if (ShadowToast.shownToastCount() > toasts) println("==== toast: ${Screen.toast()}")
            // nextStartedActivity consumes the intent, so each start is handled once.
            val started = shadowOf(screen).nextStartedActivity
            // A component in another package, or no component at all, is printed and not followed.
            // An implicit intent, such as one for a map or a call, has no component, so its
            // packageName is null and it lands here.
            if (started != null && started.component?.packageName != context.packageName) {
                println("==== started outside the app: ${started.toUri(0)}")
            } else if (started != null) {
                // The covered screen is paused and stopped but not destroyed, so it can be
                // restarted when the new screen finishes.
                below.addLast(screen to started)
                controller(screen).pause().stop()
                screen = follow(started)
            } else if (screen.isFinishing && below.isNotEmpty()) {
                val result = shadowOf(screen)
                controller(screen).pause().stop().destroy()
                val (previous, intent) = below.removeLast()
                // The result goes to the covered screen against the intent it started. restart and
                // resume then bring that screen back on top.
                shadowOf(previous).receiveResult(intent, result.resultCode, result.resultIntent)
                controller(previous).restart().resume()
                screen = previous
            }
            show(screen)
        }
    }

    /**
     * Finds the controller by identity among those that open recorded. last() throws for an
     * activity that was not opened through open.
     */
    private fun controller(activity: Activity) = opened.last { it.get() === activity }

    private fun show(activity: Activity) {
        // Advances the main looper's clock by one second before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // lets dialogs finish fading in
        val root = activity.window.decorView
        println("==== screen: ${activity.javaClass.name}")
        println(Screen.dump(root))
        // When the topmost root that Screen.root finds differs from the activity's decor view, a
        // dialog is up and its tree is printed too. The PNG draws only the activity's own view.
        Screen.root(activity).takeIf { it != root }?.let { println("==== dialog over it:\n" + Screen.dump(it)) }
        // Both sides are at least 1 because createBitmap rejects a zero size, which a view that
        // has not been laid out would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. For example, the third picture, of
        // MainActivity, is target/screens/03-MainActivity.png.
        val file = File("target/screens/%02d-%s.png".format(++shot, activity.javaClass.simpleName))
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("==== picture: ${file.path}")
    }
}
