package uni.UNIAF9CAB0.model

/**
 * One job on the job seeker's home list. recruitType "1" hourly, "2" part-time, "3" full-time;
 * recruitOffline 1 takes sign-ups (报名), 0 takes orders (接单); orders "1" when the user already
 * has one for it; distance in km from the user.
 */
class homeUserModelPage(
    var recruitId: String = "",
    var positionId: String = "",
    var enrollUrl: String = "",
    var userRegisterPhone: String = "",
    var recruitTitle: String? = null,
    var splitDate: String? = null,
    var recruitViewCount: Int = 0,
    var collectCount: Int = 0,
    var isFill: String = "",
    var recruitType: String = "",
    var totalSalaryTime: String? = null,
    var isRecruitFull: String = "",
    var isUrgent: String = "",
    var recruitStyle: String? = null,
    var positionName: String = "",
    var salary: String? = null,
    var experience: String? = null,
    var educationType: String? = null,
    var workCity: String = "",
    var distance: String = "",
    var recruitOffline: Int = 0,
    var orders: String = "",
    var recruited: Int = 0,
    var recruitCount: Int = 0,
    var startTime: String? = null,
    var recruitWorkTime: String? = null,
    var submitResumeCount: Int = 0,
)
