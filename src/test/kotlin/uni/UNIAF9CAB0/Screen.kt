/*
 * Finds and touches views the way a user would under Robolectric, running the main looper in
 * between. Every lookup walks only the visible view tree from a root, which is the showing dialog
 * if it belongs to the activity and the window otherwise, so hidden views are never found or
 * tapped. The main looper is idled after each touch, and replies from request threads are waited
 * for with waitFor or settle. dump, webViews and callPage inspect the tree and call a bridge that
 * a web page registered.
 */
package uni.UNIAF9CAB0

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Looking at and touching what the app shows, for the tests and the start command. */
object Screen {
    /**
     * Runs only what is already queued on the main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (requests answer on other threads). */
    fun waitFor(done: () -> Boolean) {
        // After ten seconds it gives up without failing, so the assertion that follows reports the
        // miss.
        val deadline = System.currentTimeMillis() + 10_000
        // Idles once before the first check, so a condition that already holds costs no sleep.
        idle()
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle()
        }
    }

    /** Gives replies from other threads a moment to arrive, running the main looper meanwhile. */
    fun settle() = repeat(25) {
        // 25 rounds of 20 ms make about half a second, whether or not anything arrives.
        Thread.sleep(20)
        idle()
    }

    fun texts(v: View): List<String> {
        // A hidden view adds nothing, and neither does anything under it; texts come depth first,
        // each parent before its children.
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = if (v is TextView && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        val children = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        return own + children
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The visible views showing exactly [text]. */
    fun findTexts(v: View, text: String): List<View> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = if (v is TextView && v.text.toString() == text) listOf(v) else emptyList()
        return own + if (v is ViewGroup) (0 until v.childCount).flatMap { findTexts(v.getChildAt(it), text) } else emptyList()
    }

    /** Where taps look: the dialog or popup showing over the screen, else the screen. */
    fun root(activity: Activity): View =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.ownerActivity.let { owner -> owner == null || owner == activity } }?.window?.decorView
            ?: activity.window.decorView

    /**
     * Taps the first view showing [text] that takes taps itself or through a parent. A list's item
     * gets a touch going down on it first, as from a finger (a bottom menu takes an item only then).
     */
    fun tap(activity: Activity, text: String) {
        for (view in findTexts(root(activity), text)) {
            // Climbs from the matching view to the child that sits directly in an AdapterView;
            // views outside any list are left for the clickable search below.
            val item = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is AdapterView<*> } ?: continue
            val list = item.parent as AdapterView<*>
            val position = list.getPositionForView(item)
            // item.left and item.top are relative to the list, so the touch lands at the item's
            // centre in the list's coordinates.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, item.left + item.width / 2f, item.top + item.height / 2f, 0))
            list.performItemClick(item, position, list.getItemIdAtPosition(position))
            idle()
            return
        }
        // Second pass: the nearest view, itself included, that has a listener or is clickable; the
        // error lists the visible texts to show what was on screen.
        val target = findTexts(root(activity), text).firstNotNullOfOrNull { view ->
            generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() || it.isClickable }
        } ?: error("\"$text\" not on screen to tap: ${texts(activity)}")
        target.performClick()
        idle()
    }

    /** Taps the view whose id is named [idName]. */
    fun tapId(activity: Activity, idName: String) {
        // Resolves the name against the app's package at run time, so a wrong name fails with the
        // "no #" error and not at compile time.
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        (activity.findViewById<View>(id) ?: error("no #$idName on screen")).performClick()
        idle()
    }

    /** The latest toast's text, whether set as text or shown in a custom view (blankj). */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }

    fun dump(v: View, depth: Int = 0, sb: StringBuilder = StringBuilder()): String {
        if (v.visibility != View.VISIBLE) return sb.toString()
        sb.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        // Falls back to the numeric id when the id has no resource name.
        if (v.id != View.NO_ID) sb.append(" #").append(runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.id.toString()))
        if (v is TextView && v.text.isNotEmpty()) sb.append(" \"").append(v.text).append('"')
        if (v is WebView) sb.append(" url=").append(shadowOf(v).lastLoadedUrl)
        sb.append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, sb)
        return sb.toString()
    }

    /** The web views showing on [v]. */
    fun webViews(v: View): List<WebView> = if (v.visibility != View.VISIBLE) emptyList() else
        (if (v is WebView) listOf(v) else emptyList()) + if (v is ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()

    /**
     * Calls a bridge that a web view on [activity] registered, as its page's script would:
     * "Name.method(a, b)", each argument a text.
     */
    fun callPage(activity: Activity, call: String) {
        // Arguments are split on commas and passed as strings, so no argument can contain a comma;
        // the method called is the first one with that name and argument count.
        val (name, method, args) = Regex("""(\w+)\.(\w+)\((.*)\)""").matchEntire(call)!!.destructured
        // Takes the bridge from the first visible web view that registered name, and fails if none
        // did.
        val bridge = webViews(activity.window.decorView).firstNotNullOf { shadowOf(it).getJavascriptInterface(name) }
        val values = if (args.isBlank()) emptyArray() else args.split(",").map { it.trim() }.toTypedArray()
        bridge.javaClass.methods.first { it.name == method && it.parameterCount == values.size }.invoke(bridge, *values)
        idle()
    }
}
