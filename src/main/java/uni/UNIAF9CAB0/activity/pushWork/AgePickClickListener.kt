/*
 * Opens the button dialog over the activity's ageAdapter and routes the pick to an AgePickCallback
 * on this listener.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View

/**
 * Click handler that opens the age picker dialog over ageAdapter.
 */
@JvmSuppressWildcards
internal class AgePickClickListener(val activity: PushWorkActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.ageAdapter, AgePickCallback(this))
    }
}
