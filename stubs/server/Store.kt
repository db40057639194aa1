// Part of the server stand-in: the data it keeps in memory. Each group of routes keeps its own
// tables here (table()).
package server

import java.util.UUID

class Store {
    val users = mutableListOf<User>()

    /** Verification codes sent, by "phone:type". */
    val smsCodes = HashMap<String, String>()

    /** Logged-in users by token. */
    val tokens = HashMap<String, Int>()

    private val tables = HashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> table(name: String, create: () -> T): T = tables.getOrPut(name, create) as T

    fun newUser(phone: String): User = User(users.size + 1, phone).also { users += it }

    fun login(user: User): String = UUID.randomUUID().toString().also { tokens[it] = user.id }
}

/** An account, as the server keeps it. */
class User(val id: Int, var phone: String) {
    var password = ""
    var userJs = "1"
    var area = ""
    var town = 0
    var inviteCode = ""

    /** The role the user acts in now ("1" job seeker, "2" recruiter; switchJs). */
    var nowJs = "1"
    var nickName: String? = null
    var sex: Int? = null
    var headPortrait: String? = null

    /** Real-name state: 2 certified, 0 applied, -1 none. Company certification: "3" certified. */
    var autonym = -1
    var enterpriseState = ""
    var wallet = false
    var balance = "0"
    var cardCurrency = 0
    var integral = 0

    /** Membership end dates, "" while not a member. */
    var jobMemberUntil = ""
    var recruitMemberUntil = ""
    var coupons = 0
    var couponAmount = "0"

    /** The job seeker's team size, null while no team is open. */
    var teamNumber: Int? = null

    /** Received resumes the recruiter has not looked at yet. */
    var unseenResumes = 0
}
