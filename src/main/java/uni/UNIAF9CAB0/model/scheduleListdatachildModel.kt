package uni.UNIAF9CAB0.model

/** One step of a registration's schedule: who did what, and when. */
class scheduleListdatachildModel(var operator: String = "", var addTimeStr: String = "", var operation_ecord: String = "")
