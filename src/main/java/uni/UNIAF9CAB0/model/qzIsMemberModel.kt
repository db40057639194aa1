package uni.UNIAF9CAB0.model

/** Whether the job seeker's membership is valid. */
class qzIsMemberModel(var isValid: String? = null)
