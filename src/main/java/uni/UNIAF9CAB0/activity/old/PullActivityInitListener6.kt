package uni.UNIAF9CAB0.activity.old

import android.view.View

/**
 * Same behaviour as PullActivityInitListener5: the dialog always opens and the pick is filtered
 * afterwards.
 */
class PullActivityInitListener6(val activity: pullActivity) : (View) -> Unit{
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.model.payAdapter, PullActivityInitListener6Lambda1(this))
    }
}
