package uni.UNIAF9CAB0.model

/** The job seeker's list filter: pay, type, position names and ids, education, experience, salary, days. */
class EditQzSelectModel(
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
    var gwSelectModel: MutableList<typeModel> = mutableListOf(),
)
