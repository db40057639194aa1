/*
 * Click handler for the settlement row; it is gated on activity.type and offers
 * model.closeAdapter's items.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View

/**
    结算方式
 */
class SettlementClickListener(val activity: pullActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // Only when type is 2 does a click open the dialog; otherwise it does nothing.
        if (activity.type == 2) {
            activity.showButtonDialog(activity.model.closeAdapter, SettlementPickCallback(this))
        }
    }
}
