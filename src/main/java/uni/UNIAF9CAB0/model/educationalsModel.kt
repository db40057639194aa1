package uni.UNIAF9CAB0.model

/** One education in a received resume's list. */
class educationalsModel(
    var schoolName: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var education: Int? = null,
    var major: String? = null,
)
