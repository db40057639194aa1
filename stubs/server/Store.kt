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
}
