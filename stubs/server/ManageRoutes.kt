// Part of the server stand-in: the recruiter's management. The recruiter's jobs by kind and status
// (with each status's count), the resumes job seekers sent and the ones the recruiter collected,
// a registration's detail and its cancelling, the comments on the recruiter, and the jobs to
// chat about.
package server

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** A published job as the management screens show it. Types: 1 hourly, 2 part-time, 3 full-time. */
class ManageJob(val id: Int, val ownerId: Int, var title: String) {
    var recruitType = "2"

    /** The status code (STATUS). */
    var status = "0"
    var positionName = ""
    var urgent = false
    var salary = ""
    var salaryUnit = "/天"
    var workDays = ""
    var workingTime = ""
    var settlement = "日结"
    var address = ""
    var company = ""
    var requirement = ""
    var recruitCount = 1
    var publishTime = ""
    var views = 0
    var collects = 0
    var offline = "0"

    /** Seconds left to pay a job awaiting payment. */
    var payExpire = 0L
}

/** A job seeker's registration for a job. Status: 1 awaits the recruiter … 3 cancelled … 6 done (recStatus). */
class Registration(val id: Int, val jobId: Int, val seekerId: Int) {
    var status = 1
    var time = System.currentTimeMillis()
    var realName = ""
    var cardNo = ""
    var cardType = "身份证"
    var wx = ""
    var paid = false

    /** The steps so far: operator, addTimeStr, operation_ecord. */
    val schedule = mutableListOf<Map<String, String>>()
}

/** A resume a job seeker sent to a job, or one a recruiter collected (jobId 0, with its type). */
class ResumeEntry(val userId: Int, val seekerId: Int, val jobId: Int, val resumeType: Int, val time: Long)

/** A job seeker's comment on a recruiter about a job: three scores 1-5, text and images. */
class Comment(val id: Int, val toUserId: Int, val fromUserId: Int, val jobId: Int) {
    var content = ""
    var xxzq = 5
    var rqhk = 5
    var jssd = 5
    var images = listOf<String>()
    var time = System.currentTimeMillis()
}

/** A job published through the form (Store.jobs), as the management screens show it. */
fun Job.managed() = ManageJob(id, userId, title).also { m ->
    m.recruitType = if (type == "2") "3" else "2"
    m.status = mapOf("1" to "-1", "2" to "3", "3" to "6", "4" to "7")[status] ?: "0"
    m.positionName = positionName
    m.urgent = urgent == "1"
    m.recruitCount = number.toIntOrNull() ?: 1
    // A part-time job's pay per person, so that pay times count is the form's total.
    m.salary = if (type == "2") "$minSalary-$maxSalary" else ((totalPrice.toDoubleOrNull() ?: 0.0) / m.recruitCount).toInt().toString()
    if (type == "2") m.salaryUnit = "/月"
    m.address = province + city + area + detailed
    m.publishTime = createTime
    m.views = viewCount
}

/** A job seeker's sign-up or order through the job's detail (Store.jobOrders), as the recruiter's registration. */
fun JobOrder.registration() = Registration(id, jobId, userId).also {
    it.status = if (status == "7") 3 else 1
    it.time = time
    it.wx = wxName
}

/** A resume a job seeker sent through the job's detail, as the recruiter receives it. */
fun JobOrder.delivery() = ResumeEntry(0, userId, jobId, 3, time)

class Manage {
    val jobs = mutableListOf<ManageJob>()
    val registrations = mutableListOf<Registration>()
    val deliveries = mutableListOf<ResumeEntry>()
    val collected = mutableListOf<ResumeEntry>()
    val comments = mutableListOf<Comment>()
}

fun Store.manage(): Manage = table("manage") { Manage() }

/** The status codes' names. */
val STATUS = mapOf(
    "-1" to "待支付", "0" to "待审核", "1" to "已发布", "2" to "审核失败", "3" to "招募中", "4" to "工作中",
    "5" to "结算中", "6" to "取消", "7" to "下架", "8" to "异常中", "9" to "已完成",
)

/** The status chips of each kind in the order the manage tab maps them ("" all). */
private val PART_CHIPS = listOf("", "-1", "0", "1", "3", "4", "5", "8", "9", "7", "6", "2")
private val FULL_CHIPS = listOf("", "-1", "0", "3", "7", "6", "2")

private fun day(time: Long, pattern: String = "yyyy-MM-dd") = SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

private fun yearsSince(date: Any?): String? =
    date?.toString()?.take(4)?.toIntOrNull()?.let { (Calendar.getInstance().get(Calendar.YEAR) - it).toString() }

fun manageRoutes() {
    val s = StandInServer
    val m = { s.store.manage() }
    fun resume(id: Int): Resume? = s.store.resumes[id]
    fun user(id: Int) = s.store.users.firstOrNull { it.id == id }
    /** The user's jobs: those kept for management and those published through the form. */
    fun jobsOf(me: Int) = m().jobs.filter { it.ownerId == me } + s.store.jobs.filter { it.userId == me }.map { it.managed() }
    fun ownJob(call: Call, id: Int) = jobsOf(call.requireUser().id).firstOrNull { it.id == id }
    /** The job seekers' orders through the job's detail, live or cancelled, by kind ("resume" or the others). */
    fun orders(resumes: Boolean) = s.store.jobOrders.filter { (it.kind == "resume") == resumes }
    fun registrations() = m().registrations + orders(false).map { it.registration() }
    fun deliveries() = m().deliveries + orders(true).filter { it.status != "7" }.map { it.delivery() }
    fun page(call: Call, key: String, size: Int) = (call.int(key).coerceAtLeast(1) - 1) * size

    /** Who a resume belongs to, as the lists show it. */
    fun seeker(id: Int): Map<String, Any?> {
        val info = resume(id)?.info ?: emptyMap()
        val u = user(id)
        return mapOf(
            "userId" to id.toString(), "resumeId" to id.toString(),
            "name" to (info["nick_name"] ?: u?.nickName), "head" to (info["head_portrait"] ?: u?.headPortrait),
            "sex" to (info["sex"] ?: u?.sex)?.toString()?.substringBefore("."),
            "age" to yearsSince(info["birth_date"]), "workYears" to yearsSince(info["workDate"]),
        )
    }

    s.route("recruit/manage/allCount") { call ->
        val mine = jobsOf(call.requireUser().id)
        mapOf("partTime" to mine.count { it.recruitType != "3" }.toString(), "fullTime" to mine.count { it.recruitType == "3" }.toString())
    }

    fun jobList(call: Call, fullTime: Boolean, row: (ManageJob) -> Map<String, Any?>): Any {
        val mine = jobsOf(call.requireUser().id).filter { (it.recruitType == "3") == fullTime }.sortedByDescending { it.id }
        val status = call.str("auditStruts")
        val size = call.int("pageSize").takeIf { it > 0 } ?: 10
        val chips = (if (fullTime) FULL_CHIPS else PART_CHIPS).map { code ->
            mapOf("str" to mine.count { code == "" || it.status == code }.toString(), "hint" to (STATUS[code] ?: "全部"), "isSelect" to (code == status))
        }
        val list = mine.filter { status == "" || it.status == status }.drop(page(call, "pageNum", size)).take(size).map(row)
        return mapOf("total" to mine.size, "list" to list, "statusList" to chips)
    }

    s.route("recruit/manage/partTimeList") { call ->
        val all = registrations()
        jobList(call, false) { job ->
            val regs = all.filter { it.jobId == job.id }
            val hired = regs.count { it.status in listOf(2, 4, 5, 6) }
            mapOf(
                "recruitId" to job.id.toString(), "recruitTitle" to job.title, "auditStruts" to STATUS[job.status], "auditStrutsInt" to job.status,
                "isUrgent" to job.urgent, "recruitStyle" to if (job.recruitType == "1") "小时工" else "兼职", "positionName" to job.positionName,
                "workingTime" to job.workingTime, "workAddress" to job.address,
                "totalAmount" to ((job.salary.toIntOrNull() ?: 0) * job.recruitCount).toString(), "recruitNumberOfPerson" to hired,
                "isFill" to if (hired >= job.recruitCount) "1" else "0", "isFull" to if (hired >= job.recruitCount) "1" else "0",
                "browseNumber" to job.views.toString(), "collectNumber" to job.collects.toString(), "allOrderNumber" to regs.size,
                "applyNumberOfPerson" to if (regs.isEmpty()) null else "${regs.size}人报名", "isTurn" to false, "isTakeDown" to "0",
                "payExpire" to job.payExpire, "recruitOffline" to job.offline,
            )
        }
    }

    s.route("recruit/manage/fullTimeList") { call ->
        val received = deliveries()
        jobList(call, true) { job ->
            mapOf(
                "recruitId" to job.id.toString(), "recruitTitle" to job.title, "auditStruts" to STATUS[job.status], "auditStrutsInt" to job.status,
                "isUrgent" to job.urgent, "positionName" to job.positionName, "recruitCount" to job.recruitCount,
                "salaryScope" to job.salary + job.salaryUnit, "jobRequirement" to job.requirement, "publishTime" to job.publishTime,
                "workAddress" to job.address, "resumeCount" to received.count { it.jobId == job.id }.toString(),
                "browseNumber" to job.views.toString(), "collectNumber" to job.collects.toString(), "payExpire" to job.payExpire,
            )
        }
    }

    // The jobs a recruiter can chat about: the published and recruiting ones.
    s.route("chat/tells") { call ->
        jobsOf(call.requireUser().id).filter { it.status in listOf("1", "3") }.map {
            mapOf("recruitId" to it.id.toString(), "recruitTitle" to it.title, "recruitType" to it.recruitType, "positionName" to it.positionName)
        }
    }

    // type 1 collects the resume, 2 un-collects it.
    s.route("collection/saves") { call ->
        val me = call.requireUser().id
        val seekerId = call.int("resumeId")
        val resume = resume(seekerId) ?: refuse(1201, "简历不存在")
        val entry = m().collected.firstOrNull { it.userId == me && it.seekerId == seekerId }
        when (call.str("type")) {
            "1" -> if (entry == null) m().collected += ResumeEntry(me, seekerId, 0, resume.expects.keys.maxOrNull() ?: 3, System.currentTimeMillis())
            "2" -> m().collected.remove(entry ?: refuse(1202, "未收藏该简历"))
            else -> refuse(1203, "操作类型错误")
        }
        null
    }

    s.route("collection/resume/list/new") { call ->
        val me = call.requireUser().id
        val mine = m().collected.filter { it.userId == me }.sortedByDescending { it.time }
        val list = mine.drop(page(call, "page", 10)).take(10).map { e ->
            val who = seeker(e.seekerId)
            val expect = resume(e.seekerId)?.expects?.get(e.resumeType) ?: emptyMap()
            val pay = expect["expect_pay"]?.let { "$it${expect["salary_company"] ?: ""}" }
                ?: expect["min_salary"]?.let { "$it-${expect["max_salary"]}/月" } ?: "面议"
            mapOf(
                "userId" to who["userId"], "resumeId" to who["resumeId"], "userHeadPortrait" to who["head"], "userName" to who["name"],
                "expectPost" to (expect["expect_post_String"] ?: expect["expect_post"]), "splitPriceShow" to pay,
                "resumeType" to e.resumeType.toString(), "sex" to who["sex"], "workYears" to who["workYears"], "age" to who["age"],
                "addTime" to day(e.time),
            )
        }
        mapOf("total" to mine.size, "list" to list)
    }

    s.route("resume/received") { call ->
        val me = call.requireUser().id
        val recruitId = call.str("recruitId")
        val size = call.int("pageSize").takeIf { it > 0 } ?: 10
        val jobs = jobsOf(me)
        val mine = deliveries().filter { d ->
            jobs.any { it.id == d.jobId } && (recruitId == "" || d.jobId.toString() == recruitId)
        }.sortedByDescending { it.time }
        mapOf("list" to mine.drop(page(call, "pageNum", size)).take(size).map { d ->
            val who = seeker(d.seekerId)
            val job = jobs.first { it.id == d.jobId }
            mapOf(
                "userId" to who["userId"], "recruitId" to job.id.toString(), "resumeId" to who["resumeId"], "headPortrait" to who["head"],
                "userName" to who["name"], "positionName" to job.positionName, "salary" to job.salary + job.salaryUnit,
                "recruitTime" to who["workYears"], "recruitType" to job.recruitType, "sex" to who["sex"], "age" to who["age"],
                "deliveryTime" to d.time,
            )
        })
    }

    fun registration(call: Call): Pair<Registration, ManageJob> {
        val reg = registrations().firstOrNull { it.id == call.int("orderId") }
        val job = reg?.let { ownJob(call, it.jobId) } ?: refuse(1204, "报名不存在")
        return reg to job
    }

    s.route("recruit/manage/partTime/orderDetail") { call ->
        val (reg, job) = registration(call)
        val who = seeker(reg.seekerId)
        val phone = user(reg.seekerId)?.phone ?: ""
        val workplacePhone = user(job.ownerId)?.phone ?: ""
        mapOf(
            "userPhone" to workplacePhone, "recruitId" to job.id.toString(), "resumeId" to who["resumeId"], "jobSeekersId" to who["userId"],
            "resumePhone" to (resume(reg.seekerId)?.info?.get("contact_number") ?: phone), "usrAvatar" to (who["head"] ?: ""),
            "usrUserName" to (who["name"] ?: ""), "recruitTitle" to job.title, "recruitSalary" to job.salary, "recruitSalaryUnit" to job.salaryUnit,
            "recruitAccountrecruitDays" to job.workDays, "recruitAccountrecruitSettlement" to job.settlement,
            "recruitRegDate" to day(reg.time, "yyyy-MM-dd HH:mm"), "recruitAccountrecruitTime" to job.workingTime, "recruitAddress" to job.address,
            "resumeRealname" to reg.realName, "resumeCardNo" to reg.cardNo, "resumeRealnametype" to reg.cardType, "resumeWX" to reg.wx,
            "recruitFlag" to if (job.status in listOf("6", "7", "9")) 1 else 0, "recStatus" to reg.status,
            "deliverVo" to mapOf(
                "deliverId" to reg.id.toString(), "deliverCode" to "BM%08d".format(reg.id), "createOrderDate" to reg.time,
                "jbStatus" to 0, "jbTip" to "", "schoolName" to job.company, "schoolPhoneNumber" to workplacePhone,
                "address" to job.address, "salaryNumber" to job.salary, "patName" to if (reg.paid) "已支付" else "未支付",
                "schedulePlanList" to reg.schedule,
            ),
        )
    }

    // type 1 cancels the registration (it stays, cancelled), 2 deletes it.
    s.route("jobHuntOrder/cancelDelete") { call ->
        if (withdrawSignUp(call)) return@route null
        val (reg, _) = registration(call)
        val order = orders(false).firstOrNull { it.id == reg.id && reg !in m().registrations }
        when (call.int("type")) {
            1 -> {
                if (reg.status == 3) refuse(1205, "报名已取消")
                reg.status = 3
                order?.status = "7"
                reg.schedule += mapOf("operator" to "招聘者", "addTimeStr" to day(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "operation_ecord" to "取消报名")
            }
            2 -> if (order != null) s.store.jobOrders.remove(order) else m().registrations.remove(reg)
            else -> refuse(1203, "操作类型错误")
        }
        null
    }

    // A comment on the user, with the other comments on the user about the same job, newest first.
    s.route("comment/commentOnMyDetails") { call ->
        val me = call.requireUser().id
        val comment = m().comments.firstOrNull { it.id == call.int("commentId") && it.toUserId == me } ?: refuse(1206, "评论不存在")
        mapOf("commentedData" to m().comments.filter { it.toUserId == me && it.jobId == comment.jobId }.sortedByDescending { it.time }.map { c ->
            val who = seeker(c.fromUserId)
            mapOf(
                "headPortrait" to who["head"], "userName" to (who["name"] ?: ""), "work_years" to (who["workYears"]?.let { "${it}年工作经验" } ?: ""),
                "addTime" to day(c.time), "commentContent" to c.content, "xxzq" to c.xxzq, "rqhk" to c.rqhk, "jssd" to c.jssd,
                "image" to c.images.takeIf { it.isNotEmpty() }?.joinToString(","),
            )
        })
    }
}
