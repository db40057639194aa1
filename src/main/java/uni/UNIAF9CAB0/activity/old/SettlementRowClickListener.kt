/*
 * Opens the pay dialog with model.payAdapter on every click and passes the pick to
 * SettlementRowPickCallback.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View

/**
 * Same behaviour as PayWayClickListener: the dialog always opens and the pick is filtered
 * afterwards.
 */
class SettlementRowClickListener(val activity: pullActivity) : (View) -> Unit{
    override fun invoke(it: View) {
        activity.showButtonDialog(activity.model.payAdapter, SettlementRowPickCallback(this))
    }
}
