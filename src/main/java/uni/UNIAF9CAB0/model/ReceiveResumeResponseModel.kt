package uni.UNIAF9CAB0.model

/** A page of the resumes job seekers sent to the recruiter's jobs. */
class ReceiveResumeResponseModel(var list: MutableList<ResumeData> = mutableListOf()) {

    /** One sent resume: who sent it (userId) for which job (recruitId), and when (deliveryTime, ms). */
    class ResumeData(
        var userId: String? = null,
        var recruitId: String? = null,
        var resumeId: String? = null,
        var headPortrait: String? = null,
        var userName: String? = null,
        var positionName: String? = null,
        var salary: String? = null,
        var recruitTime: String? = null,
        var recruitType: String? = null,
        var sex: String? = null,
        var age: String? = null,
        var deliveryTime: Long = 0,
    )
}
