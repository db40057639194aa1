// Part of the server stand-in: the published jobs as the job seeker meets them (the home list,
// paged and with each job's distance from the user; one job again; its detail), and what the job
// seeker does with one: collect it, sign up, send a resume, take an order, withdraw a sign-up.
// Also the regions: the tree the area picker offers and the job seeker's names of a district.
package server

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A job seeker's sign-up ("enrol"), order ("order") or resume ("resume") on a job; status "7" is cancelled. */
class JobOrder(val id: Int, val jobId: Int, val userId: Int, val kind: String) {
    var phone = ""
    var wxName = ""
    var status = "1"
    val time = System.currentTimeMillis()
}

/** A district: its province, city and own name and code, and its centre. */
class Region(val province: String, val provinceCode: String, val city: String, val cityCode: String,
             val area: String, val areaCode: String, val lat: Double, val lng: Double)

val REGIONS = listOf(
    Region("浙江省", "330000", "嘉兴市", "330400", "南湖区", "330402", 30.747, 120.783),
    Region("浙江省", "330000", "嘉兴市", "330400", "秀洲区", "330411", 30.764, 120.709),
    Region("浙江省", "330000", "杭州市", "330100", "西湖区", "330106", 30.259, 120.130),
    Region("浙江省", "330000", "杭州市", "330100", "上城区", "330102", 30.242, 120.169),
    Region("广东省", "440000", "深圳市", "440300", "南山区", "440305", 22.533, 113.930),
    Region("广东省", "440000", "深圳市", "440300", "福田区", "440304", 22.541, 114.055),
)

const val JOB_PAGE_SIZE = 10

val Store.jobOrders: MutableList<JobOrder> get() = table("jobOrders") { mutableListOf<JobOrder>() }

/** Collected jobs, as (user id, job id). */
val Store.jobCollections: MutableSet<Pair<Int, Int>> get() = table("jobCollections") { mutableSetOf<Pair<Int, Int>>() }

/** The distance in km between two points on the earth. */
fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val rad = Math.PI / 180
    val a = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((lng2 - lng1) * rad / 2).pow(2)
    return 2 * 6371 * asin(sqrt(a))
}

fun jobRoutes() {
    val s = StandInServer
    val store = { s.store }

    fun job(call: Call): Job = store().jobs.firstOrNull { it.id.toString() == call.str("recruitId") } ?: refuse(1201, "岗位不存在")
    fun live(job: Job) = store().jobOrders.filter { it.jobId == job.id && it.status != "7" }
    fun recruited(job: Job) = live(job).count { it.kind != "resume" }
    fun mine(job: Job, user: User?, kind: String? = null) =
        live(job).firstOrNull { it.userId == user?.id && (kind == null && it.kind != "resume" || it.kind == kind) }
    fun count(job: Job) = job.number.toIntOrNull() ?: 0
    fun full(job: Job) = recruited(job) >= count(job)

    fun row(job: Job, user: User?, lat: Double, lng: Double) = mapOf(
        "recruitId" to job.id.toString(), "positionId" to job.positionId, "enrollUrl" to job.enrollUrl,
        "userRegisterPhone" to (user?.phone ?: ""), "recruitTitle" to job.title, "splitDate" to job.createTime.take(10),
        "recruitViewCount" to job.viewCount, "collectCount" to store().jobCollections.count { it.second == job.id },
        "isFill" to job.isFill, "recruitType" to job.seekerType(), "totalSalaryTime" to job.partTimePay(),
        "isRecruitFull" to if (full(job)) "1" else "0", "isUrgent" to job.urgent, "recruitStyle" to job.recruitStyle,
        "positionName" to job.positionName, "salary" to job.remuneration.ifEmpty { null }, "experience" to job.seniority,
        "educationType" to job.education, "workCity" to job.city + job.area,
        "distance" to "%.1f".format(km(lat, lng, job.latitude, job.dimension)), "recruitOffline" to job.recruitOffline,
        "orders" to if (mine(job, user) != null) "1" else "0", "recruited" to recruited(job), "recruitCount" to count(job),
        "startTime" to job.appointmentTime.ifEmpty { null }, "recruitWorkTime" to job.workingHours.ifEmpty { null },
        "submitResumeCount" to live(job).count { it.kind == "resume" },
    )

    fun enrolled(job: Job, type: String) = mapOf(
        "recruitId" to job.id.toString(), "type" to type, "companyName" to job.companyName, "name" to job.title,
        "workingDays" to job.workingDays, "workingHours" to job.workingHours, "city" to job.city, "area" to job.area,
        "detailed" to job.detailed,
    )

    fun newOrder(job: Job, user: User, kind: String) =
        JobOrder((store().jobOrders.maxOfOrNull { it.id } ?: 0) + 1, job.id, user.id, kind).also { store().jobOrders += it }

    // The recruiting jobs the query asks for: full-time ("3") or part-time ("4"), the city and area
    // codes, a keyword, the sort (1 nearby, 3 newest, 4 online orders only, other: urgent first,
    // then newest) and the page.
    s.route("jobHuntHome/frontPage") { call ->
        val lat = call.str("userLatitude").toDoubleOrNull() ?: 0.0
        val lng = call.str("userLongitude").toDoubleOrNull() ?: 0.0
        val keyword = call.str("keyword")
        val found = store().jobs.filter { job ->
            val region = REGIONS.firstOrNull { it.city == job.city && it.area == job.area }
            job.status == "2" && (if (call.str("recruitType") == "4") job.seekerType() != "3" else job.seekerType() == "3") &&
                (call.str("city") == "" || region?.cityCode == call.str("city")) &&
                (call.str("area") == "" || region?.areaCode == call.str("area")) &&
                (keyword == "" || keyword in job.title || keyword in job.positionName) &&
                (call.int("type") != 4 || job.recruitOffline == 0)
        }
        val sorted = when (call.int("type")) {
            1 -> found.sortedBy { km(lat, lng, it.latitude, it.dimension) }
            3, 4 -> found.sortedByDescending { it.id }
            else -> found.sortedWith(compareByDescending<Job> { it.urgent == "1" }.thenByDescending { it.id })
        }
        val page = call.int("page").coerceAtLeast(1)
        mapOf("total" to sorted.size, "list" to sorted.drop((page - 1) * JOB_PAGE_SIZE).take(JOB_PAGE_SIZE).map { row(it, call.user, lat, lng) })
    }

    s.route("jobHuntHome/oneFrontPage") { call ->
        row(job(call), call.user, call.str("userLatitude").toDoubleOrNull() ?: 0.0, call.str("userLongitude").toDoubleOrNull() ?: 0.0)
    }

    s.route("jobHuntHome/recruitDetail") { call ->
        val job = job(call)
        val user = call.user
        job.viewCount++
        val order = mine(job, user)
        mapOf(
            "recruitId" to job.id.toString(), "recruitTitle" to job.title, "recruitType" to job.seekerType(),
            "recruitOffline" to job.recruitOffline, "positionName" to job.positionName, "salary" to job.remuneration.ifEmpty { null },
            "totalSalaryTime" to job.partTimePay(), "recruitContent" to job.content, "companyName" to job.companyName,
            "workCity" to job.city + job.area, "detailed" to job.detailed, "latitude" to job.latitude,
            "longitude" to job.dimension, "recruiterId" to job.userId.toString(), "recruitPhone" to job.contactPhone,
            "userRegisterPhone" to (user?.phone ?: ""), "recruited" to recruited(job), "recruitCount" to count(job),
            "isRecruitFull" to if (full(job)) "1" else "0",
            "isCollect" to if (user != null && (user.id to job.id) in store().jobCollections) 1 else 0,
            "vip" to if (user != null && user.jobMemberUntil != "") 1 else 0,
            "orders" to if (order != null) "1" else "0", "orderId" to (order?.id?.toString() ?: ""),
            "isCastResume" to if (mine(job, user, "resume") != null) 1 else 0,
        )
    }

    s.route("jobHuntHome/insetcollectionjob") { call ->
        val key = call.requireUser().id to job(call).id
        if (store().jobCollections.remove(key)) 0 else 1.also { store().jobCollections += key }
    }

    s.route("jobHuntHome/insetapplytemporaryjob") { call ->
        val user = call.requireUser()
        val job = job(call)
        if (job.recruitOffline != 1) refuse(1202, "该岗位不接受报名")
        if (user.autonym != 2) refuse(1203, "请先实名认证，或等待审核通过！")
        if (mine(job, user) != null) refuse(1204, "您已报名该岗位")
        if (full(job)) refuse(1205, "该岗位已招满")
        if (call.str("phone").length != 11) refuse(1206, "请输入正确的手机号码")
        if (call.str("wxName").isBlank()) refuse(1207, "请输入微信号")
        newOrder(job, user, "enrol").apply {
            phone = call.str("phone")
            wxName = call.str("wxName")
        }
        enrolled(job, "2")
    }

    s.route("jobHuntHome/insetcastresume") { call ->
        val user = call.requireUser()
        val job = job(call)
        if (job.seekerType() != "3") refuse(1208, "该岗位不接收简历")
        if (mine(job, user, "resume") != null) refuse(1209, "您已投递过该岗位")
        newOrder(job, user, "resume")
        enrolled(job, "3")
    }

    s.route("tax/NowOrder") { call ->
        val user = call.requireUser()
        val job = job(call)
        if (job.recruitOffline != 0) refuse(1210, "该岗位需报名")
        if (mine(job, user) != null) refuse(1211, "您已接过该订单")
        if (full(job)) refuse(1205, "该岗位已招满")
        val first = store().jobOrders.none { it.userId == user.id && it.kind == "order" }
        val order = newOrder(job, user, "order")
        mapOf("id" to order.id.toString(), "jobId" to job.id.toString(), "isFirst" to if (first) 1 else 0)
    }

    fun myOrder(call: Call, kind: String): JobOrder = ownOrder(call, kind) ?: refuse(1212, "订单不存在")

    s.route("jobHuntOrder/jobHuntUpdateOrder") { call ->
        myOrder(call, "order").status = call.str("orderStatus")
        null
    }

    s.route("set/selectRegion") { _ ->
        REGIONS.groupBy { it.provinceCode }.values.map { inProvince ->
            mapOf("code" to inProvince[0].provinceCode, "name" to inProvince[0].province, "children" to inProvince.groupBy { it.cityCode }.values.map { inCity ->
                mapOf("code" to inCity[0].cityCode, "name" to inCity[0].city, "children" to inCity.map { mapOf("code" to it.areaCode, "name" to it.area) })
            })
        }
    }
}

/** The job seeker's type of the job: "3" full-time (the form's "2"), "2" part-time. */
fun Job.seekerType() = if (type == "2") "3" else "2"

/** The part-time pay, as shown. */
fun Job.partTimePay() = unitPrice.ifEmpty { null }?.let { "${it}元" }

/** The caller's own live order of [kind] named by the call's orderId. */
fun ownOrder(call: Call, kind: String): JobOrder? = call.user?.let { user ->
    StandInServer.store.jobOrders.firstOrNull { it.id.toString() == call.str("orderId") && it.userId == user.id && it.kind == kind && it.status != "7" }
}

/** A job seeker withdrawing a sign-up through jobHuntOrder/cancelDelete (the recruiter's path otherwise): true when done. */
fun withdrawSignUp(call: Call): Boolean = ownOrder(call, "enrol")?.let { StandInServer.store.jobOrders.remove(it) } ?: false

/** The job seeker's names of a district: province by name and code, city and district as named there. */
fun seekerRegion(cityCode: String, city: String, district: String, districtCode: String): Map<String, String> {
    val region = REGIONS.firstOrNull { it.cityCode == cityCode }
    return mapOf("fullName" to (region?.province ?: ""), "province" to (region?.provinceCode ?: ""), "cityName" to city,
        "areaName" to district, "areaCode" to districtCode)
}
