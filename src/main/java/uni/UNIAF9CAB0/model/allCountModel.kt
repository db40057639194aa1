package uni.UNIAF9CAB0.model

/** How many part-time (灵工) and full-time jobs the recruiter has published (getAllCount). */
class allCountModel(var partTime: String? = null, var fullTime: String? = null)
