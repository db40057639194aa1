/*
 * Opens the button dialog over the activity's model.yearAdapter and hands the chosen item to a
 * WorkTimePickCallback built on this listener.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View

/**
 * Click handler for the year picker.
 */
class WorkTimeClickListener(val activity: pullActivity) : (View) -> Unit{
    override fun invoke(it: View) {
        // When timeType is false the click does nothing and no dialog opens.
        if (activity.timeType){
            activity.showButtonDialog(activity.model.yearAdapter, WorkTimePickCallback(this))
        }
    }
}
