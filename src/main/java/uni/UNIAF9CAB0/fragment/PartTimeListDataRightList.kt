package uni.UNIAF9CAB0.fragment

/** One full-time job in the recruiter's list; auditStruts is the status's name, auditStrutsInt its code. */
class PartTimeListDataRightList(
    var recruitId: String = "",
    var recruitTitle: String = "",
    var auditStruts: String = "",
    var auditStrutsInt: String = "",
    var isUrgent: Boolean? = null,
    var positionName: String = "",
    var recruitCount: Int = 0,
    var salaryScope: String = "",
    var jobRequirement: String = "",
    var publishTime: String = "",
    var workAddress: String = "",
    var resumeCount: String = "",
    var browseNumber: String = "",
    var collectNumber: String = "",
    var payExpire: Long = 0,
)
