/*
 * Shows plain_screen and adds no behaviour of its own.
 */
package uni.UNIAF9CAB0.activity.apply

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** Opened from the recruiter's home. */
class myApplyListActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_screen
}
