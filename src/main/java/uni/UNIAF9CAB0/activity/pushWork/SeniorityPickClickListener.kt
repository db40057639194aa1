/*
 * Opens the button dialog over the activity's seniorityAdapter and routes the pick to a
 * SeniorityPickCallback on this listener.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View

/**
 * Click handler that opens the seniority picker dialog over seniorityAdapter.
 */
@JvmSuppressWildcards
internal class SeniorityPickClickListener(val activity: PushWorkActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.seniorityAdapter, SeniorityPickCallback(this))
    }
}
