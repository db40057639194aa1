package uni.UNIAF9CAB0.model

/**
 * A price the server calculated: the salary before and after the coupon (salarySumOld,
 * salarySum, discountsMone), the fees (release technical service, formalities, urgent, serve),
 * the totals paid online and offline, and each fee after the member's discount ("-1" none).
 */
class pullPirceModel(
    var discountsMone: Double? = null,
    var salarySum: String? = null,
    var salarySumOld: String? = null,
    var onLinePayAmount: String? = null,
    var offlinePayAmount: String? = null,
    var release: String? = null,
    var formalities: String? = null,
    var urgent: String? = null,
    var serve: String? = null,
    var isMember: String? = null,
    var sumPayAmount: String? = null,
    var technicalDiscountStringAfter: String? = null,
    var poundageDiscountStringAfter: String? = null,
    var urgentDiscountStringAfter: String? = null,
    var serveDiscountStringAfter: String? = null,
)
