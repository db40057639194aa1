package uni.UNIAF9CAB0.model

/** An order the job seeker took (tax/NowOrder): its id, the job's and whether it is the user's first. */
class nowOrderModel(var id: String = "", var jobId: String = "", var isFirst: Int = 0)
