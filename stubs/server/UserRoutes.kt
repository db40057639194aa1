// Part of the server stand-in: the user's own data for the mine screens and the settings
// (profile, membership, order counts, received resumes, role switch, logout, account deletion).
package server

/** The service line the profile names. */
const val SERVICE_PHONE = "400-000-0000"

/** The recruiter's orders by state, as queryAgency counts them. */
class AgencyCounts {
    var registered = 0
    var receivedOrders = 0
    var arrived = 0
    var atWork = 0
    var toBeSettled = 0
    var toBeEvaluated = 0
}

/** Which campaigns run (activity/queryIsOpen): "1" open. */
class ActivityStatus {
    var activityIsOpen = "0"
    var payIsOpen = "0"
    var teamIsOpen = "0"
    var advertisementIsOpen = "0"
    var whereActivityIsOpen = mutableListOf<String>()
}

fun Store.agency(user: User): AgencyCounts = table("agency") { HashMap<Int, AgencyCounts>() }.getOrPut(user.id) { AgencyCounts() }

fun Store.activityStatus(): ActivityStatus = table("activityStatus") { ActivityStatus() }

fun userRoutes() {
    val s = StandInServer

    s.route("user/new/myInfo") { call ->
        val u = call.requireUser()
        mapOf(
            "userId" to u.id.toString(), "nick_name" to u.nickName, "user_head_portrait" to u.headPortrait, "sex" to u.sex,
            "user_phone" to u.phone, "user_phone_encryption" to u.phone.take(3) + "****" + u.phone.takeLast(4),
            "userJs" to u.userJs, "user_autonym" to u.autonym, "user_enterprise_state" to u.enterpriseState, "user_first" to 0,
            "customerTelephone" to SERVICE_PHONE, "isWallet" to if (u.wallet) 1 else 0, "user_balance" to u.balance,
            "cardCurrency" to u.cardCurrency.toString(), "integral" to u.integral.toString(),
            "isCooperativeSettlement" to 0, "cooperativeSettlement" to "未入驻",
            "isMember" to if (u.jobMemberUntil != "") 1 else 0, "jobMemberOverdueTime" to u.jobMemberUntil, "score" to 0,
            "couponQuantity" to u.coupons,
            "resumeIsOpen" to if (s.store.resumes[u.id]?.open?.values?.any { it == 1 } == true) 1 else 0,
            "isCompanyMember" to if (u.recruitMemberUntil != "") 1 else 0, "recruitMemberOverdueTime" to u.recruitMemberUntil,
            "recruitScore" to 0, "recruitCouponQuantity" to u.coupons, "recruitCouponTotalAmount" to u.couponAmount,
        )
    }

    s.route("job/user/new/finance/Supervise") { call ->
        val u = call.requireUser()
        mapOf(
            "isJobMember" to if (u.jobMemberUntil != "") 1 else 0, "jobMemberOverdueTime" to u.jobMemberUntil,
            "isOpenTeam" to if (u.teamNumber != null) 1 else 0, "teamNumber" to (u.teamNumber ?: 0),
        )
    }

    s.route("activity/queryIsOpen") { s.store.activityStatus() }

    s.route("recruit/manage/query/agency") { call -> s.store.agency(call.requireUser()) }

    s.route("resume/see/resume/number") { call -> call.requireUser().unseenResumes }

    s.route("resume/see/resume") { call ->
        call.requireUser().unseenResumes = 0
        null
    }

    // What the user still lacks for cooperative settlement: real-name certification and membership.
    s.route("tTeamwork/judgeTeamWork") { call ->
        val u = call.requireUser()
        val lacks = mutableListOf<Map<String, String>>()
        if (u.autonym != 2) lacks += mapOf("name" to "实名认证")
        if (u.jobMemberUntil == "" && u.recruitMemberUntil == "") lacks += mapOf("name" to "开通会员")
        mapOf("jobDiffDtos" to lacks, "extra" to emptyList<Any>())
    }

    s.route("user/new/update/now/js") { call ->
        val u = call.requireUser()
        if (u.userJs != "3") refuse(1010, "当前用户不能切换其他角色")
        val js = call.str("userJs")
        if (js !in listOf("1", "2")) refuse(1006, "请选择角色")
        u.nowJs = js
        null
    }

    s.route("user/new/outLogin", "job/user/new/outLogin") { call ->
        call.requireUser()
        s.store.tokens.remove(call.headers["token"])
        null
    }

    s.route("user/new/cancel", "job/user/new/cancel") { call ->
        val u = call.requireUser()
        s.store.users.remove(u)
        s.store.tokens.values.removeAll { it == u.id }
        null
    }
}
