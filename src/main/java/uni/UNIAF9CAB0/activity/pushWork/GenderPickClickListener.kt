/*
 * Opens the button dialog over the activity's sexAdapter and routes the pick to a
 * GenderPickCallback on this listener.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View

/**
 * Click handler that opens the gender picker dialog over sexAdapter.
 */
@JvmSuppressWildcards
internal class GenderPickClickListener(val activity: PushWorkActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.sexAdapter, GenderPickCallback(this))
    }
}
