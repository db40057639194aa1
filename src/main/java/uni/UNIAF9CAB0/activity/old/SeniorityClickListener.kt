/*
 * Click handler for the seniority dropdown that feeds model.seniorityAdapter into the shared
 * selection dialog.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View

/**
 * 从业年限  下拉框
 */
class SeniorityClickListener(val activity: pullActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // Opens the shared selection dialog with the seniority list; the callback stores the pick.
        activity.showButtonDialog(activity.model.seniorityAdapter, SeniorityPickCallback(this))
    }
}
