/*
 * Keeps one shared PayOrderDialog. Each call dismisses the previous one before building and
 * showing a new dialog with the given model and callbacks, so at most one stays open.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import uni.UNIAF9CAB0.model.payPriceModel

/** Shows the order's pay dialog, one at a time. */
object payDialogUtils {
    var payOrderDialog: PayOrderDialog? = null

    fun showPayDialog(
        activity: Activity,
        model: payPriceModel,
        onPay: (Int) -> Unit,
        onMember: () -> Unit,
        onKnot: (String) -> Unit,
        onOffline: (Int) -> Unit,
    ) {
        payOrderDialog?.dismiss()
        payOrderDialog = PayOrderDialog(activity, model, onPay, onMember, onKnot, onOffline).also { it.show() }
    }
}
