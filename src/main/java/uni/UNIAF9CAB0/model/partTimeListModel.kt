package uni.UNIAF9CAB0.model

/** The query of the recruiter's job lists: the status (auditStruts, "" for all), the filters and the page. */
class partTimeListModel(
    var auditStruts: String = "",
    var endDate: String = "",
    var salaryScope: String = "",
    var salaryUnit: String = "",
    var startDate: String = "",
    var jzMinSalary: String = "",
    var jzMaxSalary: String = "",
    var recruitOffline: String = "",
    var educationRequirement: String = "",
    var ageScope: String = "",
    var urgent: String = "",
    var minSalary: String = "",
    var maxSalary: String = "",
    var sexRequirement: String = "",
    var workExperience: String = "",
    var positionId: String = "",
    var pageNum: Int = 1,
    var pageSize: Int = 10,
)
