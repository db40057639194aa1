/*
 * Click handler for the education dropdown: each click opens the activity's selection dialog with
 * model.educationAdapter, and EducationPickCallback writes the result back.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View

/**
 * 教育程度 下拉框
 */
class EducationClickListener(val activity: pullActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // Opens the shared selection dialog with the education list; the callback stores the pick.
        activity.showButtonDialog(activity.model.educationAdapter, EducationPickCallback(this))
    }
}
