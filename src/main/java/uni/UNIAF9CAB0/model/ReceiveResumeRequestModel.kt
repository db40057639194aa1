package uni.UNIAF9CAB0.model

/** The page of received resumes to fetch, for one job (recruitId) or, when empty, for all. */
class ReceiveResumeRequestModel(var recruitId: String = "", var pageNum: Int = 1, var pageSize: Int = 10)
