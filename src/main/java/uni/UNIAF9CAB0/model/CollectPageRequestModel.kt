package uni.UNIAF9CAB0.model

/** The page of the recruiter's collected resumes to fetch. */
class CollectPageRequestModel(var page: Int = 1)
