package uni.UNIAF9CAB0.model

/** A job the user signed up for or sent a resume to, as the success dialog tells it. */
class EnrollRefreshModel(
    var recruitId: String = "",
    var type: String = "",
    var companyName: String = "",
    var name: String = "",
    var workingDays: String = "",
    var workingHours: String = "",
    var city: String = "",
    var area: String = "",
    var detailed: String = "",
)
