/*
 * Shows only plain_screen; the submit click's certification dialogs start it with no extras.
 */
package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** Opened from the publish form when company certification is missing. */
class AuthenticationActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_screen
}
