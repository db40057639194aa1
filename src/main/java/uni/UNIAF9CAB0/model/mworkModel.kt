package uni.UNIAF9CAB0.model

import java.io.Serializable

/** One work experience of a resume. */
class mworkModel(
    var work_id: Int? = null,
    var company_name: String? = null,
    var job_start_time: String? = null,
    var job_end_time: String? = null,
    var job_industry: String? = null,
    var job_position: String? = null,
    var job_department: String? = null,
    var job_type: Int? = null,
    var job_content: String? = null,
) : Serializable
