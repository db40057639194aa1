/*
 * Lists coupons under ok; each coupon's select flag marks a chosen one, false by default.
 */
package uni.UNIAF9CAB0.model

/** The user's coupons usable for an amount, the largest discount first. */
class couponsModel(var ok: MutableList<coupon> = mutableListOf()) {
    class coupon(var id: Int = 0, var discountsMoney: String = "", var minimum: String = "", var select: Boolean = false)
}
