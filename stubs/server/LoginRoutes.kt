// Part of the server stand-in: logging in with a WeChat or Alipay sign-in code or the one-click
// login's token, and the calls placed from a job's detail (aliAxg).
package server

import java.util.Base64

fun loginRoutes() {
    val s = StandInServer
    fun session(user: User) = mapOf("token" to s.store.login(user), "userId" to user.id.toString(), "userJs" to user.userJs, "user_phone" to user.phone)

    // The sign-in code stands for the WeChat (bindType 1) or Alipay (2) account: the user bound to
    // it logs in, or a new job seeker is made and bound to it.
    s.route("job/user/new/thirdAuthLogin") { call ->
        val code = call.str("code")
        val bindType = call.int("bindType")
        if (code == "" || bindType !in 1..2) refuse(1010, "授权失败，请重新登录")
        val bindings = s.store.table("thirdBindings") { HashMap<String, Int>() }
        val user = bindings["$bindType:$code"]?.let { id -> s.store.users.first { it.id == id } }
            ?: s.store.newUser("").also { bindings["$bindType:$code"] = it.id }
        session(user)
    }

    // One-click login: no carrier can be asked, so the U-Verify stand-in's token carries the SIM's
    // number (Base64 of "number:nonce"). The account of that number logs in, or a job seeker is made.
    s.route("job/user/new/getPhoneLogin") { call ->
        val number = runCatching { String(Base64.getDecoder().decode(call.str("token"))).substringBefore(":") }.getOrDefault("")
        if (!number.matches(Regex("1\\d{10}"))) refuse(1012, "一键登录失败，请使用其他方式登录")
        val user = s.store.users.firstOrNull { it.phone == number } ?: s.store.newUser(number)
        session(user)
    }

    s.route("job/user/new/aliAxg") { call ->
        val user = call.requireUser()
        if (call.str("phone") == "") refuse(1011, "号码为空")
        s.store.table("calls") { mutableListOf<Pair<Int, String>>() } += user.id to call.str("phone")
        null
    }
}
