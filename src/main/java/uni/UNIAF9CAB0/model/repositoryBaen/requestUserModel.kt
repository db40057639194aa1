package uni.UNIAF9CAB0.model.repositoryBaen

/** The account forms' fields (code, register, password). */
class requestUserModel(
    var userPhone: String = "",
    var userPassword: String = "",
    var verifyCode: String = "",
    var oldpassword: String = "",
    var userJs: String = "",
    var unewphone: String = "",
    var area: String = "",
    var inviteCode: String = "",
    var type: Int = 0,
)
