package uni.UNIAF9CAB0.model

/**
 * The job seeker's home list query (jobHuntHome/frontPage): the page, the sort (type: 0 default,
 * 1 nearby, 3 newest, 4 online, 6 suggested), full-time "3" or part-time "4", the filters, the
 * picked city and area codes and the user's coordinates.
 */
class homeQzQuestModel(
    var page: Int = 1,
    var type: Int = 0,
    var recruitType: String = "3",
    var educationType: String = "",
    var experience: String = "",
    var positionInfoName: String = "",
    var positionName: String = "",
    var minSalary: String = "",
    var maxSalary: String = "",
    var startDay: String = "",
    var endDay: String = "",
    var positionId: String = "",
    var recruitOffline: String = "",
    var keyword: String = "",
    var sex: String = "",
    var ageScope: String = "",
    var city: String = "",
    var area: String = "",
    var userLatitude: Double = 0.0,
    var userLongitude: Double = 0.0,
)
