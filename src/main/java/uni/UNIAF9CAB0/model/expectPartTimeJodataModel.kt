package uni.UNIAF9CAB0.model

/** The part-time expectation: position, city and pay per unit (小时/天). */
class expectPartTimeJodataModel(
    var salary_company: String? = null,
    var province: String? = null,
    var city: String? = null,
    var area: String? = null,
    var expect_pay: String? = null,
    var expect_specialty: String? = null,
    var expect_post: String? = null,
    var expect_specialty_String: String? = null,
    var expect_post_String: String? = null,
)
