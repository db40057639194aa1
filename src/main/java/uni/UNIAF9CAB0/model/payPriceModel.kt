package uni.UNIAF9CAB0.model

/** What the pay dialog shows: the totals, each fee with its discounted form, the type and the balance. */
class payPriceModel(
    val sum: String = "",
    val onLinePayAmount: String = "",
    val technical: String = "",
    val poundage: String = "",
    val urgent: String = "",
    val serve: String = "",
    val salary: String = "",
    val isOpen: String = "",
    val technicalDiscountStringAfter: String = "",
    val poundageDiscountStringAfter: String = "",
    val urgentDiscountStringAfter: String = "",
    val serveDiscountStringAfter: String = "",
    val type: Int = 0,
    val userBalance: String = "",
    val sumPayAmount: String = "",
    val discount: String = "",
)
