package uni.UNIAF9CAB0.model

/** A page of the resumes the recruiter collected, and how many there are in all. */
class CollectResumeResponseModel(var total: Int = 0, var list: MutableList<ResumeData> = mutableListOf()) {

    /** One collected resume: its owner (userId), the resume and when it was collected. */
    class ResumeData(
        var userId: String? = null,
        var resumeId: String? = null,
        var userHeadPortrait: String? = null,
        var userName: String? = null,
        var expectPost: String? = null,
        var splitPriceShow: String? = null,
        var resumeType: String? = null,
        var sex: String? = null,
        var workYears: String? = null,
        var age: String? = null,
        var addTime: String? = null,
    )
}
