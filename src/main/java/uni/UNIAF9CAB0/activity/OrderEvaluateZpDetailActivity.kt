/*
 * Shows the shared plain layout and adds no behaviour of its own to it.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** The evaluation of a registration's order; opened with "orderId" from the registration's detail. */
class OrderEvaluateZpDetailActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_screen
}
