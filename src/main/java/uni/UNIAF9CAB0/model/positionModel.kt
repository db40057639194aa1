package uni.UNIAF9CAB0.model

/** An industry of assets/job_list.json. */
class positionModel(var label: String = "")
