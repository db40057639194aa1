// Part of the server stand-in: finding the registered user a recruiter names by phone, to assign
// a job to.
package server

fun assignRoutes() {
    val s = StandInServer

    s.route("release/recruit/select/user/byPhone") { call ->
        call.requireUser()
        val found = s.store.users.filter { it.phone == call.str("phone") }
        if (found.isEmpty()) refuse(1401, "该手机号未注册")
        found.map { mapOf("id" to it.id.toString(), "name" to (it.nickName ?: ""), "phone" to it.phone) }
    }
}
