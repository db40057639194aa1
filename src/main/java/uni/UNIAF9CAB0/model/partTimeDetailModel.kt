package uni.UNIAF9CAB0.model

/** A registration for a part-time job (getpartTimeDetail): the job, the applicant, its status and its order. */
class partTimeDetailModel(
    var userPhone: String = "",
    var recruitId: String = "",
    var resumeId: String = "",
    var jobSeekersId: String = "",
    var resumePhone: String = "",
    var usrAvatar: String = "",
    var usrUserName: String = "",
    var recruitTitle: String = "",
    var recruitSalary: String = "",
    var recruitSalaryUnit: String = "",
    var recruitAccountrecruitDays: String = "",
    var recruitAccountrecruitSettlement: String = "",
    var recruitRegDate: String = "",
    var recruitAccountrecruitTime: String = "",
    var recruitAddress: String = "",
    var resumeRealname: String = "",
    var resumeCardNo: String = "",
    var resumeRealnametype: String = "",
    var resumeWX: String = "",
    var recruitFlag: Int = 0,
    var recStatus: Int = 0,
    var deliverVo: DeliverVo = DeliverVo(),
) {
    /** The registration's order: its code, creation time (ms), progress, workplace, pay and schedule. */
    class DeliverVo(
        var deliverId: String = "",
        var deliverCode: String = "",
        var createOrderDate: Long = 0,
        var jbStatus: Int = 0,
        var jbTip: String = "",
        var schoolName: String = "",
        var schoolPhoneNumber: String = "",
        var address: String = "",
        var salaryNumber: String = "",
        var patName: String = "",
        var schedulePlanList: MutableList<scheduleListdatachildModel> = mutableListOf(),
    )
}
