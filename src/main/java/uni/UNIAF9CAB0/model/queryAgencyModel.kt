package uni.UNIAF9CAB0.model

/** The recruiter's order counts by state (queryAgency). */
data class queryAgencyModel(
    val registered: Int = 0,
    val receivedOrders: Int = 0,
    val arrived: Int = 0,
    val atWork: Int = 0,
    val toBeSettled: Int = 0,
    val toBeEvaluated: Int = 0,
)
