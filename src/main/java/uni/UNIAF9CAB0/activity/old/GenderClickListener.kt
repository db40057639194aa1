/*
 * Click handler for the gender dropdown; it opens the shared selection dialog and passes the pick
 * to GenderPickCallback.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View

/**
 * 性别等级 下拉框
 */
class GenderClickListener(val activity: pullActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // Opens the shared selection dialog with the gender adapter; the chosen item comes back
        // through the callback.
        activity.showButtonDialog(activity.model.sexAdapter, GenderPickCallback(this))
    }
}
