/*
 * Opens a button dialog of age choices on a tap, then shows the chosen title and stores it.
 */
package uni.UNIAF9CAB0.activity.old

import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R

class AgeClickListener(private val owner: pullActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        owner.run {
            this.showButtonDialog(model.ageAdapter) {
                findViewById<TextView>(R.id.select_age).text = it?.title
                // A null choice stores the text "null".
                model.ageRange = it?.title.toString()
            }
        }
    }
}
