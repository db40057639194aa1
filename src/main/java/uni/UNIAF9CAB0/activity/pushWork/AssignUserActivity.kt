package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** Opened from the older publish form to pick the workers a job goes to. */
class AssignUserActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_screen
}
