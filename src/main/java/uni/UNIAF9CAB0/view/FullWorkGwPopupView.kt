/*
 * Bridges the position tree popup to the publish form. Of the checked positions only the last is
 * used: its ids and names go into four fields of PushWorkActivity, and its name is shown in
 * pull_position2.
 */
package uni.UNIAF9CAB0.view

import android.app.Activity
import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivity
import uni.UNIAF9CAB0.model.typeModel

/** Picks the full-time position of the publish form from the position tree [data]. */
class FullWorkGwPopupView(context: Activity, private val activity: PushWorkActivity, data: MutableList<typeModel>) {
    /**
     * With nothing checked, lastOrNull gives null and the form stays as it was.
     */
    private val popup = PositionTreePopupView(context, data) { picks ->
        picks.lastOrNull()?.let {
            activity.fullPositionInfoId = it.pid.toString()
            activity.fullPositionInfoName = it.pName
            activity.fullPositionId = it.cid.toString()
            activity.fullPositionName = it.cName
            activity.findViewById<TextView>(R.id.pull_position2).text = it.cName
        }
    }

    fun show() {
        popup.show()
    }
}
