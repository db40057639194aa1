package uni.UNIAF9CAB0.model

/** The full-time expectation: positions, city and the monthly salary range. */
class expectPartTimeExpectFullModel(
    var salary_company: String? = null,
    var province: String? = null,
    var city: String? = null,
    var area: String? = null,
    var expect_specialty: String? = null,
    var expect_post: String? = null,
    var expect_specialty_String: String? = null,
    var expect_post_String: String? = null,
    var min_salary: String? = null,
    var max_salary: String? = null,
)
