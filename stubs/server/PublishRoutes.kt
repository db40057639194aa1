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
    "districtCode" to districtCode, "town" to town, "townId" to townId)

/** A home module a user keeps: functionType picks what a tap opens. */
class HomeModule(val functionType: String, val functionName: String, val functionIcon: String = "")

/** A news item, for job seekers ("1") or recruiters ("2"). */
class Consult(val title: String, val textContent: String, val userType: String = "2")

/** A system message to a user. */
class SystemMessage(val userId: Int, var read: Boolean = false)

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
}
