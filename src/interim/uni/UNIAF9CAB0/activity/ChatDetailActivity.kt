// Interim: holds the place of activity/ChatDetailActivity.kt, which other screens start, until
// that file joins the build; then this file is deleted.
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

class ChatDetailActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_screen
}
