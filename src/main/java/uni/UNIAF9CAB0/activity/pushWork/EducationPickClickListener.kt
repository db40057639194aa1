/*
 * Opens the button dialog over the activity's educationAdapter and routes the pick to an
 * EducationPickCallback on this listener.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.view.View

/**
 * Click handler that opens the education picker dialog over educationAdapter.
 */
@JvmSuppressWildcards
internal class EducationPickClickListener(val activity: PushWorkActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.educationAdapter, EducationPickCallback(this))
    }
}
