// Part of the server stand-in: points and their exchange for card coins, the invitation and its
// shares, and the two sharing campaigns (1: activity/..., 2: novice/activity/...) with the users'
// applications. Which campaign runs is activity/queryIsOpen's whereActivityIsOpen (UserRoutes).
package server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A points exchange rule: [points] for [coins] card coins. */
class ExchangeRule(val id: Int, val coins: Int, val points: Int)

/** The exchange rules offered. */
private val exchangeRules = listOf(ExchangeRule(1, 1, 10), ExchangeRule(2, 5, 45), ExchangeRule(3, 10, 80))

/** A line of a user's points record: [points] gained when [income], else spent. */
class PointsRecord(val name: String, val time: String, val income: Boolean, val points: Int)

/** A sharing campaign: open or closed, its end, its rules and what its shares carry. */
class Campaign(val id: Int) {
    var open = true
    var endTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis() + 3 * 24 * 3600_000L))
    var rule = "邀请好友助力，助力成功即可领取新人福利。"
    var ruleImg = ""
    var shareCopy = "好友助力，一起领取新人福利"

    /** The users' applications by user id. */
    val applications = HashMap<Int, CampaignApplication>()

    /** The page and the mini program page a user's shares open, where friends help that user. */
    fun h5Link(user: User) = "https://share.example/campaign/$id/?userId=${user.id}"
    fun appletsLink(user: User) = "pages/help/help?campaign=$id&userId=${user.id}"
}

/** A user's application to a campaign: shared, onboarded, and the friends who helped. */
class CampaignApplication(val id: Int, val campaign: Campaign) {
    var shared = false
    var onBoarding = false
    val helpers = mutableListOf<Map<String, String>>()
}

fun Store.campaign(id: Int): Campaign = table("campaigns") { HashMap<Int, Campaign>() }.getOrPut(id) { Campaign(id) }

fun Store.pointsRecords(user: User): MutableList<PointsRecord> =
    table("pointsRecords") { HashMap<Int, MutableList<PointsRecord>>() }.getOrPut(user.id) { mutableListOf() }

/** How many times each user shared the invitation (member/share/numAdd). */
fun Store.inviteShares(): HashMap<Int, Int> = table("inviteShares") { HashMap<Int, Int>() }

fun campaignRoutes() {
    val s = StandInServer
    fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    s.route("integral/myPoints") { call ->
        val u = call.requireUser()
        exchangeRules.map {
            mapOf("exchangeId" to it.id.toString(), "exchangeNum" to it.coins.toString(), "integralNum" to it.points.toString(),
                "isExchange" to if (u.integral >= it.points) "1" else "0")
        }
    }

    s.route("integral/integralExchange") { call ->
        val u = call.requireUser()
        val rule = exchangeRules.firstOrNull { it.id.toString() == call.str("exchangeId") } ?: refuse(1201, "兑换规则不存在")
        if (u.integral < rule.points) refuse(1202, "积分不足")
        u.integral -= rule.points
        u.cardCurrency += rule.coins
        s.store.pointsRecords(u).add(0, PointsRecord("兑换${rule.coins}卡币", now(), false, rule.points))
        null
    }

    s.route("integral/record") { call ->
        val list = s.store.pointsRecords(call.requireUser()).map {
            mapOf("recordName" to it.name, "recordTime" to it.time, "isIncome" to if (it.income) "1" else "0", "integralNum" to it.points.toString())
        }
        mapOf("recordPageInfo" to mapOf("list" to list))
    }

    // The invitation: the friends who registered with the user's id as their invite code.
    s.route("tInvite/queryCount") { call ->
        val u = call.requireUser()
        val invited = s.store.users.filter { it.inviteCode == u.id.toString() }
        val need = 3
        mapOf(
            "need_count" to need, "gap_count" to (need - invited.size).coerceAtLeast(0), "account" to invited.size,
            "inviteUserId" to u.id.toString(), "proportion" to "20%", "desc" to "注册即可找兼职、接单赚钱",
            "inviteList" to invited.map { mapOf("playersType" to "1", "be_invite_user_phone" to it.phone.take(3) + "****" + it.phone.takeLast(4)) },
        )
    }

    s.route("member/share/numAdd") { call ->
        val u = call.requireUser()
        s.store.inviteShares().merge(u.id, 1, Int::plus)
        null
    }

    fun apply(call: Call, campaign: Campaign): CampaignApplication {
        val u = call.requireUser()
        if (!campaign.open) refuse(1301, "活动已结束")
        if (u.id in campaign.applications) refuse(1302, "您已领取过了")
        val next = s.store.table("campaignApplications") { intArrayOf(0) }
        return CampaignApplication(++next[0], campaign).also { campaign.applications[u.id] = it }
    }

    s.route("activity/recordActivities") { call ->
        val campaign = s.store.campaign(1)
        val u = call.requireUser()
        val a = campaign.applications[u.id]
        mapOf(
            "id" to campaign.id.toString(), "isClose" to if (campaign.open) "2" else "1", "state" to if (a != null) "1" else "0",
            "isShare" to if (a?.shared == true) "1" else "0", "isOnBoarding" to if (a?.onBoarding == true) "2" else "1",
            "recruitId" to "", "applyId" to (a?.id?.toString() ?: ""), "h5Link" to campaign.h5Link(u),
            "appletsLink" to campaign.appletsLink(u), "shareCopy" to campaign.shareCopy,
        )
    }

    s.route("hActivityApply/activityApply") { call -> mapOf("applyId" to apply(call, s.store.campaign(1)).id.toString()) }

    s.route("novice/activity/content") { call ->
        val campaign = s.store.campaign(2)
        val u = call.requireUser()
        val a = campaign.applications[u.id]
        mapOf(
            "isClose" to if (campaign.open) "2" else "1", "time" to campaign.endTime, "buttonState" to if (a != null) "2" else "1",
            "applyId" to a?.id?.toString(), "h5Link" to campaign.h5Link(u), "appletsLink" to campaign.appletsLink(u),
            "shareCopy" to campaign.shareCopy,
        )
    }

    s.route("RActivityApply/activityApply") { call ->
        val campaign = s.store.campaign(2)
        apply(call, campaign)
        mapOf("ifWeCharNews" to campaign.shareCopy)
    }

    s.route("novice/activity/rule") { mapOf("content" to s.store.campaign(2).rule, "img" to s.store.campaign(2).ruleImg) }

    s.route("novice/activity/shareRecord") { call ->
        val u = call.requireUser()
        (1..2).map { s.store.campaign(it) }.flatMap { c -> c.applications[u.id]?.takeIf { it.id.toString() == call.str("id") }?.helpers ?: emptyList() }
    }
}
