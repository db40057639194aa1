/*
 * Supplies the plain_activity layout; all behaviour is inherited from myBaseActivity.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** The screen that edits an education; the resume detail starts it. */
class addDegreeActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_activity
}
