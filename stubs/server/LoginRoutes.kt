// Part of the server stand-in: logging in with a WeChat or Alipay sign-in code, and the calls
// placed from a job's detail (aliAxg).
package server

fun loginRoutes() {
    val s = StandInServer

    // The sign-in code stands for the WeChat (bindType 1) or Alipay (2) account: the user bound to
    // it logs in, or a new job seeker is made and bound to it.
    s.route("job/user/new/thirdAuthLogin") { call ->
        val code = call.str("code")
        val bindType = call.int("bindType")
        if (code == "" || bindType !in 1..2) refuse(1010, "授权失败，请重新登录")
        val bindings = s.store.table("thirdBindings") { HashMap<String, Int>() }
        val user = bindings["$bindType:$code"]?.let { id -> s.store.users.first { it.id == id } }
            ?: s.store.newUser("").also { bindings["$bindType:$code"] = it.id }
        mapOf("token" to s.store.login(user), "userId" to user.id.toString(), "userJs" to user.userJs, "user_phone" to user.phone)
    }

    s.route("job/user/new/aliAxg") { call ->
        val user = call.requireUser()
        if (call.str("phone") == "") refuse(1011, "号码为空")
        s.store.table("calls") { mutableListOf<Pair<Int, String>>() } += user.id to call.str("phone")
        null
    }
}
