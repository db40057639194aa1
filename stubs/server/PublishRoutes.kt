// Part of the server stand-in: the recruiter's home (location, areas and towns, modules, news,
// message badge, banners) and publishing jobs (the form's check, release, detail, cancel,
// take-down).
package server

/** A town with its district and city, and where it lies. */
class Place(val city: String, val cityCode: String, val district: String, val districtCode: String,
            val town: String, val townId: String, val lat: Double, val lng: Double)

private val places = listOf(
    Place("嘉兴市", "330400", "南湖区", "330402", "大桥镇", "330402101", 30.742682, 120.828825),
    Place("嘉兴市", "330400", "南湖区", "330402", "七星街道", "330402102", 30.770000, 120.830000),
    Place("嘉兴市", "330400", "秀洲区", "330411", "王江泾镇", "330411101", 30.870000, 120.690000),
    Place("杭州市", "330100", "西湖区", "330106", "北山街道", "330106001", 30.260000, 120.140000),
    Place("深圳市", "440300", "南山区", "440305", "粤海街道", "440305001", 22.530000, 113.940000),
)

private fun Place.row() = mapOf("city" to city, "cityCode" to cityCode, "district" to district,
    "districtCode" to districtCode, "town" to town, "townId" to townId) + seekerRegion(cityCode, city, district, districtCode)

/** A home module a user keeps: functionType picks what a tap opens. */
class HomeModule(val functionType: String, val functionName: String, val functionIcon: String = "")

/** A news item, for job seekers ("1") or recruiters ("2"). */
class Consult(val title: String, val textContent: String, val userType: String = "2")

/** A system message to a user. */
class SystemMessage(val userId: Int, var read: Boolean = false)

/** A recruiter's coupon: its discount off a salary of at least [minimum]. */
class Coupon(val id: Int, val userId: Int, val discountsMoney: Int, val minimum: Int = 0, var used: Boolean = false)

val Store.coupons get() = table("coupons") { mutableListOf<Coupon>() }

/** Each user's payment password, once set. */
val Store.payPasswords get() = table("payPasswords") { HashMap<Int, String>() }

/** The amount each job of the older form costs, by job id. */
private val Store.jobAmounts get() = table("jobAmounts") { HashMap<Int, java.math.BigDecimal>() }

val Store.consults get() = table("consults") { mutableListOf<Consult>() }
val Store.systemMessages get() = table("systemMessages") { mutableListOf<SystemMessage>() }

fun publishRoutes() {
    val s = StandInServer
    val modules = { s.store.table("homeModules") { HashMap<Int, MutableList<HomeModule>>() } }

    s.route("rests/getCityDistrict") { call ->
        val lat = call.str("latitude").toDoubleOrNull() ?: refuse(1201, "定位失败")
        val lng = call.str("longitude").toDoubleOrNull() ?: refuse(1201, "定位失败")
        places.minByOrNull { (it.lat - lat) * (it.lat - lat) + (it.lng - lng) * (it.lng - lng) }!!.row()
    }

    s.route("rests/getDistrictsByCityCode") { call ->
        places.filter { it.cityCode == call.str("cityCode") }.map { it.row() }
    }

    s.route("home/new/selectshuffling") { emptyList<Any>() }

    s.route("function/user/common") { call ->
        val user = call.requireUser()
        mapOf("list" to modules().getOrPut(user.id) {
            mutableListOf(HomeModule("1", "发布兼职"), HomeModule("2", "发布全职"), HomeModule("3", "订单管理"),
                HomeModule("5", "发票管理"), HomeModule("6", "我的申请"), HomeModule("7", "会员中心"), HomeModule("8", "更多"))
        })
    }

    s.route("tConsult/consultationList") { call ->
        val page = call.int("page").coerceAtLeast(1)
        val size = call.int("size").coerceAtLeast(1)
        val list = s.store.consults.filter { it.userType == call.str("userType") }
        mapOf("consultVos" to mapOf("list" to list.drop((page - 1) * size).take(size), "total" to list.size))
    }

    s.route("tMessage/isExistMessage") { call ->
        val user = call.requireUser()
        mapOf("isExistMessage" to if (s.store.systemMessages.any { it.userId == user.id && !it.read }) "1" else "0")
    }

    // The company certification's state: 3 certified, 2 in review, -1 none.
    s.route("userOauth/getEnterpriseOauth") { call ->
        call.requireUser().enterpriseState.toIntOrNull() ?: -1
    }

    s.route("tRecruit/recruitRelease") { call ->
        val user = call.requireUser()
        if (user.enterpriseState != "3") refuse(1301, "请先完成企业认证")
        val type = call.str("type")
        if (type != "1" && type != "2") refuse(1302, "招工类型错误")
        if (call.str("title") == "" || call.str("number") == "" || call.str("city") == "") refuse(1303, "发布信息不完整")
        val count = call.int("number")
        if (count <= 0) refuse(1304, "所需人数有误")
        val job = Job(s.store.jobs.size + 1, user.id, type).apply {
            title = call.str("title"); content = call.str("content"); number = count.toString()
            unitPrice = call.str("unitPrice"); remuneration = call.str("remuneration")
            minSalary = call.str("minSalary"); maxSalary = call.str("maxSalary")
            totalPrice = call.str("totalPrice")
            urgent = call.str("urgent"); push = call.str("push"); areaType = call.str("areaType")
            province = call.str("province"); city = call.str("city"); area = call.str("area"); detailed = call.str("detailed")
            latitude = call.str("latitude").toDoubleOrNull() ?: 0.0; dimension = call.str("dimension").toDoubleOrNull() ?: 0.0
            age = call.str("age"); sex = call.str("sex"); seniority = call.str("seniority"); education = call.str("education")
            appointmentType = call.str("appointmentType"); appointmentTime = call.str("appointmentTime")
            acceptType = call.str("acceptType"); picUrl = call.str("picUrl")
            positionInfoId = call.str("positionInfoId"); positionInfoName = call.str("positionInfoName")
            positionId = call.str("positionId"); positionName = call.str("positionName")
            createTime = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date())
        }
        s.store.jobs += job
        job.id.toString()
    }

    fun ownJob(call: Call): Job {
        val user = call.requireUser()
        return s.store.jobs.firstOrNull { it.id.toString() == call.str("recruitId") && it.userId == user.id }
            ?: refuse(1305, "招工信息不存在")
    }

    s.route("tRecruit/recruitDetail") { call ->
        val job = ownJob(call)
        mapOf("recruitId" to job.id.toString(), "recruitType" to job.type, "recruitTitle" to job.title,
            "positionName" to job.positionName, "recruitNum" to job.number,
            "recruitWage" to if (job.type == "1") job.unitPrice else job.remuneration, "totalPrice" to job.totalPrice,
            "detailed" to listOf(job.province, job.city, job.area, job.detailed).joinToString(" "),
            "latitude" to job.latitude, "dimension" to job.dimension, "content" to job.content,
            "status" to job.status, "isTakeDown" to if (job.status == "2") "1" else "0")
    }

    s.route("tRecruit/cancelRecruit") { call ->
        val job = ownJob(call)
        if (job.status != "1") refuse(1306, "该招工不能取消")
        job.status = "3"
        null
    }

    s.route("tRecruit/takeDownRecruit") { call ->
        val job = ownJob(call)
        if (job.status != "2") refuse(1307, "该招工不能下架")
        job.status = "4"
        null
    }

    // The older form's price rule: the salary (wage × number × time for hourly and daily work),
    // less the coupon; the technical service fee (5% of the salary, 30 for a full-time post, 20%
    // off for members), the formalities (0.6%) and 10 for urgent matching. Online the salary and
    // the fees are paid, offline only the fees.
    fun price(call: Call, user: User): Map<String, Any?> {
        val type = call.int("type")
        fun num(key: String) = call.str(key).toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        val salaryOld = if (type == 3) java.math.BigDecimal.ZERO else num("wage") * num("number") * num("workTime")
        val coupon = s.store.coupons.firstOrNull { it.id.toString() == call.str("couponId") && it.userId == user.id && !it.used }
        val discount = coupon?.takeIf { salaryOld >= it.minimum.toBigDecimal() }?.discountsMoney?.toBigDecimal() ?: java.math.BigDecimal.ZERO
        val salary = (salaryOld - discount).max(java.math.BigDecimal.ZERO)
        val member = user.recruitMemberUntil != ""
        val technical = if (type == 3) 30.toBigDecimal() else salaryOld * "0.05".toBigDecimal()
        val technicalPaid = if (member) technical * "0.8".toBigDecimal() else technical
        val formalities = salaryOld * "0.006".toBigDecimal()
        val urgent = if (call.str("urgent") == "1") 10.toBigDecimal() else java.math.BigDecimal.ZERO
        val fees = technicalPaid + formalities + urgent
        fun text(v: java.math.BigDecimal) = v.setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        return mapOf("salarySumOld" to text(salaryOld), "salarySum" to text(salary), "discountsMone" to discount.toDouble(),
            "release" to text(technical), "formalities" to text(formalities), "urgent" to text(urgent), "serve" to "0",
            "isMember" to if (member) "1" else "0", "onLinePayAmount" to text(salary + fees), "offlinePayAmount" to text(fees),
            "sumPayAmount" to text(salary + fees), "technicalDiscountStringAfter" to if (member) text(technicalPaid) else "-1",
            "poundageDiscountStringAfter" to "-1", "urgentDiscountStringAfter" to "-1", "serveDiscountStringAfter" to "-1")
    }

    s.route("release/recruit/salary/calculation") { call -> price(call, call.requireUser()) }

    s.route("coupon/boss/queryUserCoupon") { call ->
        val user = call.requireUser()
        val amount = call.str("amount").toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        mapOf("ok" to s.store.coupons.filter { it.userId == user.id && !it.used && amount >= it.minimum.toBigDecimal() }
            .sortedByDescending { it.discountsMoney }
            .map { mapOf("id" to it.id, "discountsMoney" to it.discountsMoney.toString(), "minimum" to it.minimum.toString()) })
    }

    s.route("user/new/myAccount") { call -> mapOf("userAvailable" to call.requireUser().balance) }

    s.route("user/new/selectwallet") { call -> if (s.store.payPasswords.containsKey(call.requireUser().id)) 1 else 0 }

    s.route("release/recruit/recruitment/new") { call ->
        val user = call.requireUser()
        if (call.str("title") == "" || call.str("city") == "") refuse(1303, "发布信息不完整")
        val amount = price(call, user)["onLinePayAmount"].toString().toBigDecimal()
        val type = call.int("type")
        val job = Job(s.store.jobs.size + 1, user.id, if (type == 3) "2" else "1").apply {
            title = call.str("title"); content = call.str("jobRequirements"); number = call.str("number")
            unitPrice = call.str("wage"); totalPrice = price(call, user)["salarySumOld"].toString()
            minSalary = call.str("minWage"); maxSalary = call.str("maxWage")
            remuneration = if (type == 3) (if (minSalary == "" || minSalary == "0") "面议" else "$minSalary-${maxSalary}元") else ""
            urgent = call.str("urgent"); province = call.str("province"); city = call.str("city"); area = call.str("area")
            detailed = call.str("detailedAddress"); latitude = call.str("latitude").toDoubleOrNull() ?: 0.0
            dimension = call.str("longitude").toDoubleOrNull() ?: 0.0; appointmentTime = call.str("startTime")
            positionInfoId = call.str("zwOneId"); positionInfoName = call.str("zwOneName")
            positionId = call.str("zwTwoId"); positionName = call.str("zwTwoName"); picUrl = call.str("picUrl")
        }
        s.store.jobs += job
        s.store.jobAmounts[job.id] = amount
        s.store.coupons.firstOrNull { it.id.toString() == call.str("couponId") && it.userId == user.id }?.used = true
        mapOf("recruitId" to job.id.toString())
    }

    fun unpaidJob(call: Call, user: User) = s.store.jobs.firstOrNull { it.id.toString() == call.str("recruitId") && it.userId == user.id && it.status == "1" }
        ?: refuse(1305, "招工信息不存在")

    // Pays a job from the balance, with the payment password.
    s.route("release/payrelease") { call ->
        val user = call.requireUser()
        val job = unpaidJob(call, user)
        val password = s.store.payPasswords[user.id] ?: refuse(1310, "请先设置支付密码")
        if (call.str("password") != password) refuse(1311, "支付密码错误")
        val amount = s.store.jobAmounts[job.id] ?: java.math.BigDecimal.ZERO
        val balance = user.balance.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        if (balance < amount) refuse(1312, "余额不足")
        user.balance = (balance - amount).stripTrailingZeros().toPlainString()
        job.status = "2"
        null
    }

    // The pay types open to a job: balance (when it covers the amount), Alipay, WeChat.
    s.route("release/recruit/payrelease/new", "/release/recruit/payrelease/new") { call ->
        val user = call.requireUser()
        val job = unpaidJob(call, user)
        val balance = user.balance.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
        mapOf("rechargePayreleasetype" to "1,2,3", "isBalance" to (balance >= (s.store.jobAmounts[job.id] ?: java.math.BigDecimal.ZERO)),
            "balanaceAmount" to balance.toDouble(), "isTen" to false)
    }
}
