package uni.UNIAF9CAB0.model

/** One part-time (灵工) job in the recruiter's list; auditStruts is the status's name, auditStrutsInt its code. */
class PartTimeListDataModelData(
    var recruitId: String = "",
    var recruitTitle: String = "",
    var auditStruts: String = "",
    var auditStrutsInt: String = "",
    var isUrgent: Boolean? = null,
    var recruitStyle: String = "",
    var positionName: String = "",
    var workingTime: String = "",
    var workAddress: String = "",
    var totalAmount: String = "",
    var recruitNumberOfPerson: Int = 0,
    var isFill: String? = null,
    var browseNumber: String = "",
    var collectNumber: String = "",
    var allOrderNumber: Int = 0,
    var applyNumberOfPerson: String? = null,
    var isTurn: Boolean? = null,
    var isTakeDown: String? = null,
    var payExpire: Long = 0,
    var recruitOffline: String = "",
    var isFull: String? = null,
)
