/*
 * Shows only plain_screen; it reads none of the commitModel and orderId extras it is started with.
 */
package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** Opened from a published job's detail to pay for it. */
class PushOrderDetailActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_screen
}
