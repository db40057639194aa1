// Interim: holds the place of activity/ReceiveResumeListActivity.kt, which the mine screens name,
// until that file joins the build; then this file is deleted.
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

class ReceiveResumeListActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_screen
}
