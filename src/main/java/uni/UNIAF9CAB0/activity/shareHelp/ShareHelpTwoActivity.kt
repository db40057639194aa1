/*
 * Shows only the shared plain_screen layout; it defines no views, extras or handlers.
 */
package uni.UNIAF9CAB0.activity.shareHelp

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** Opened from the job seeker's mine screen. */
class ShareHelpTwoActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_screen
}
