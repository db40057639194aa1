package uni.UNIAF9CAB0.model

/** A login's reply: the session token and the account it opens (userJs: the roles it holds). */
class LoginModel(
    val token: String = "",
    val userId: String = "",
    val userJs: String = "",
    val user_phone: String = "",
)
