/*
 * Opens the pay-way dialog with model.payAdapter and hands the chosen item to PayWayPickCallback.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View

/**
 * Opens the pay dialog on every click; the timeType check happens only after an item is picked.
 */
class PayWayClickListener(val activity: pullActivity) : (View) -> Unit{
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.model.payAdapter, PayWayPickCallback(this))
    }
}
