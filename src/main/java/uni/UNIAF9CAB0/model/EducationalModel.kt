package uni.UNIAF9CAB0.model

import java.io.Serializable

/** One education of a resume; education is the degree index 1-7. */
class EducationalModel(
    var educational_id: Int? = null,
    var school_name: String? = null,
    var start_time: String? = null,
    var end_time: String? = null,
    var education: Int? = null,
    var major: String? = null,
) : Serializable
