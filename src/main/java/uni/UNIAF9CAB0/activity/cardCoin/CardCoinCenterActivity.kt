/*
 * Returns plain_screen as its layout; no other member is defined.
 */
package uni.UNIAF9CAB0.activity.cardCoin

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

/** Opened from both mine screens. */
class CardCoinCenterActivity : myBaseActivity() {
    override fun getLayoutID() = R.layout.plain_screen
}
