/*
 * Inflates the plain screen layout and adds nothing else to myBaseActivity's behaviour.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** A job seeker's resume as a recruiter sees it; opened with "id" and "resumeId". */
class myResumeDetailsActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_screen
}
