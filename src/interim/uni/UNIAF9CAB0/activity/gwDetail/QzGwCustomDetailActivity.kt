// Interim: holds the place of activity/gwDetail/QzGwCustomDetailActivity.kt, which launchActivity
// names, until that file joins the build; then this file is deleted.
package uni.UNIAF9CAB0.activity.gwDetail

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

class QzGwCustomDetailActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.web_view_activity
}
