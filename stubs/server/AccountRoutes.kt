// Part of the server stand-in: verification codes, registration and passwords.
package server

import kotlin.random.Random

fun accountRoutes() {
    val s = StandInServer

    // The stand-in can't send a text: the code stays in store.smsCodes, where a test reads it.
    s.route("user/new/sendSms", "job/user/new/sendSms") { call ->
        val phone = call.str("userPhone")
        if (phone.length != 11) refuse(1001, "请输入正确格式的手机号")
        val registered = s.store.users.any { it.phone == phone }
        when (call.int("type")) {
            1 -> if (registered) refuse(1002, "该手机号已注册")
            2 -> if (!registered) refuse(1003, "该手机号未注册")
        }
        val code = Random.nextInt(100000, 1000000).toString()
        s.store.smsCodes["$phone:${call.int("type")}"] = code
        println("stand-in server: verification code $code for $phone")
        null
    }

    s.route("user/new/register", "job/user/new/register") { call ->
        val phone = call.str("userPhone")
        checkCode(call, phone, 1)
        if (s.store.users.any { it.phone == phone }) refuse(1002, "该手机号已注册")
        if (call.str("userPassword").length < 6) refuse(1004, "密码长度至少6位")
        if (call.str("userPassword") != call.str("oldpassword")) refuse(1005, "2次密码不一致")
        if (call.str("userJs") !in listOf("1", "2", "3")) refuse(1006, "请选择角色")
        s.store.newUser(phone).apply {
            password = call.str("userPassword")
            userJs = call.str("userJs")
            area = call.str("area")
            town = call.int("town")
            inviteCode = call.str("inviteCode")
        }
        s.store.smsCodes.remove("$phone:1")
        null
    }

    s.route("user/new/updatePwd", "job/user/new/updatePwd") { call ->
        val phone = call.str("userPhone")
        checkCode(call, phone, 2)
        val user = s.store.users.firstOrNull { it.phone == phone } ?: refuse(1003, "该手机号未注册")
        if (call.str("userPassword").length < 6) refuse(1004, "密码长度至少6位")
        if (call.str("userPassword") != call.str("oldpassword")) refuse(1005, "2次密码不一致")
        user.password = call.str("userPassword")
        s.store.smsCodes.remove("$phone:2")
        null
    }
}

private fun checkCode(call: Call, phone: String, type: Int) {
    val sent = StandInServer.store.smsCodes["$phone:$type"] ?: refuse(1007, "请先获取验证码")
    if (call.str("verifyCode") != sent) refuse(1008, "验证码错误")
}
