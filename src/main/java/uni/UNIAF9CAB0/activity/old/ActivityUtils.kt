/*
 * Holds a reified helper that starts a screen for a result, so callers name the target type
 * instead of building the Intent themselves.
 */
package uni.UNIAF9CAB0.activity.old

import android.app.Activity
import android.content.Intent
import android.os.Bundle

object ActivityUtils {
    /** Starts the dialog screen [T] for a result under [requestCode], with [bundle] as its extras. */
    inline fun <reified T : Activity> startDialogActivity(activity: Activity, requestCode: Int, bundle: Bundle) =
        activity.startActivityForResult(Intent(activity, T::class.java).putExtras(bundle), requestCode)
}
