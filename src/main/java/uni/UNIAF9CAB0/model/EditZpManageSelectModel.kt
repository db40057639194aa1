package uni.UNIAF9CAB0.model

/** The filter conditions of the recruiter's order management, handed to the filter panel. */
class EditZpManageSelectModel(
    var payMethod: String = "",
    var recruitType: String = "",
    var leftName: String = "",
    var educationType: String = "",
    var recruitWork: String = "",
    var experience: String = "",
    var max_salary: String = "",
    var min_salary: String = "",
    var startDay: String = "",
    var endDay: String = "",
    var ageScope: String = "",
    var sex: String = "",
    var urgent: String = "",
    var gwSelectModel: MutableList<typeModel> = mutableListOf(),
)
