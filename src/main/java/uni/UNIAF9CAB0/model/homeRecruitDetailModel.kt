package uni.UNIAF9CAB0.model

/**
 * A job as its detail shows it to the job seeker (jobHuntHome/recruitDetail): the job, where it
 * is, who published it and how to reach them, and the user's own state with it (membership,
 * collected, the order or sign-up and its id).
 */
class homeRecruitDetailModel(
    var recruitId: String = "",
    var recruitTitle: String = "",
    var recruitType: String = "",
    var recruitOffline: Int = 0,
    var positionName: String = "",
    var salary: String? = null,
    var totalSalaryTime: String? = null,
    var recruitContent: String = "",
    var companyName: String = "",
    var workCity: String = "",
    var detailed: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var recruiterId: String = "",
    var recruitPhone: String = "",
    var userRegisterPhone: String = "",
    var recruited: Int = 0,
    var recruitCount: Int = 0,
    var isRecruitFull: String = "",
    var isCollect: Int = 0,
    var vip: Int = 0,
    var orders: String = "",
    var orderId: String = "",
    var isCastResume: Int = 0,
)
