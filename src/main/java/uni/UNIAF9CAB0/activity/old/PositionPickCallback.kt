/*
 * Records a right-column pick as the second-level position and shows its name in one of two labels
 * chosen by positionType.
 */
package uni.UNIAF9CAB0.activity.old

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

/**
 * Right-column pick: it stores the second-level id and name.
 */
class PositionPickCallback(private val rightList: List<typeModel>, private val observer: PositionListObserver<*>) : (typeModel) -> Unit{
    override fun invoke(it: typeModel) {
        // Stored as text, matching how zwOneId is kept for the left column.
        observer.activity.model.zwTwoId = it.positionId.toString()
        observer.activity.model.zwTwoName = it.name
        // A positionType of 1 writes the name to pull_position1; any other value writes it to
        // pull_position.
        if (observer.activity.positionType == 1) {
            val view = observer.activity.findViewById<TextView>(R.id.pull_position1)
            view.text = it.name
        } else {
            val view = observer.activity.findViewById<TextView>(R.id.pull_position)
            // Example: a positionType of 0 or 2 lands here, so pull_position1 keeps its previous
            // text.
            view.text = it.name
        }
    }
}
