/*
 * Starts a screen for its result without overriding onActivityResult. The pairs become extras, and
 * a fresh GhostFragment receives a new request code and a callback. Adding the fragment to the
 * fragment manager makes it start the intent once it is attached. The result comes back to that
 * fragment, which hands it over once and then removes itself through the wrapped callback.
 * Activity.finish(pairs) is the other side, returning RESULT_OK with extras.
 */
package com.wsg.base.ext

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A headless fragment that starts [intent] for a result on its activity's behalf and hands the
 * result (null when cancelled) to the callback.
 */
class GhostFragment : Fragment() {
    /**
     * These are set by init before the fragment is added, and onAttach reads them.
     */
    private var requestCode = 0
    private var intent: Intent? = null
    private var callback: ((Intent?) -> Unit)? = null

    fun init(requestCode: Int, intent: Intent, callback: (Intent?) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.callback = callback
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Nothing starts if init was not called before the fragment was added.
        intent?.let { startActivityForResult(it, requestCode) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            // Any result code other than RESULT_OK gives null, even when data carries extras.
            callback?.invoke(if (resultCode == Activity.RESULT_OK) data else null)
            // Cleared so that a result is delivered at most once.
            callback = null
        }
    }
}

/** Starts screens for their result through a GhostFragment. */
object ActivityMessenger {
    /** Raised before each start, so every start gets its own request code. */
    var sRequestCode = 0

    inline fun <reified T : Activity> startActivityForResult(
        activity: FragmentActivity,
        vararg params: Pair<String, Any?>,
        noinline callback: (Intent?) -> Unit,
    ) {
        val intent = Intent(activity, T::class.java).putExtras(*params)
        val fragment = GhostFragment()
        sRequestCode += 1
        fragment.init(sRequestCode, intent) { result ->
            callback(result)
            // Removes the ghost once the caller has its result; allowing state loss lets this
            // commit run even after the activity saved its state.
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        activity.supportFragmentManager.beginTransaction().add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    /**
     * Without this name, the extension and the member above would share one JVM signature, since
     * both take the FragmentActivity as their first parameter.
     */
    @JvmName("startFromActivity")
    inline fun <reified T : Activity> FragmentActivity.startActivityForResult(
        vararg params: Pair<String, Any?>,
        noinline callback: (Intent?) -> Unit,
    ) = startActivityForResult<T>(this, *params, callback = callback)
}

/** Finishes with RESULT_OK and [params] as the result's extras. */
fun Activity.finish(vararg params: Pair<String, Any?>) {
    setResult(Activity.RESULT_OK, Intent().putExtras(*params))
    // This calls the no-argument member finish, not this extension, so there is no recursion.
    finish()
}

/** Starts [T] with [params] from this fragment's activity; its result (null when cancelled) goes to [callback]. */
inline fun <reified T : Activity> Fragment.startActivityForResult(
    vararg params: Pair<String, Any?>,
    noinline callback: (Intent?) -> Unit,
) = ActivityMessenger.startActivityForResult<T>(requireActivity(), *params, callback = callback)
