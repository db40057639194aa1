// Part of the server stand-in: each user's resume (personal info, advantage, the expectation of
// each resume type, work and education, which resumes are open), the position catalogue and
// file uploads.
package server

import java.util.Calendar

/** A user's resume. Types: 1 hourly, 2 part-time, 3 full-time. */
class Resume {
    val info = linkedMapOf<String, Any?>()
    var advantage: String? = null
    val open = hashMapOf(1 to 0, 2 to 0, 3 to 0)
    val expects = HashMap<Int, Map<String, Any?>>()
    val works = mutableListOf<Map<String, Any?>>()
    val educations = mutableListOf<Map<String, Any?>>()
}

/** The position catalogue: categories with their positions. */
private val positions = listOf(
    Triple(1, "餐饮", listOf(11 to "服务员", 12 to "厨师", 13 to "收银员")),
    Triple(2, "零售", listOf(21 to "导购", 22 to "理货员")),
    Triple(3, "互联网", listOf(31 to "UI设计师", 32 to "Android开发", 33 to "产品经理")),
)

/** Each user's resume, by user id. */
val Store.resumes get() = table("resumes") { HashMap<Int, Resume>() }

/** [user]'s resume, made empty when they have none yet. */
fun Store.resume(user: User): Resume = resumes.getOrPut(user.id) { Resume() }

private val expectFields = listOf(
    "province", "city", "area", "expect_post", "expect_specialty", "expect_post_String", "expect_specialty_String",
    "expect_pay", "salary_company", "min_salary", "max_salary", "expect_day", "expect_time", "isState",
)

fun resumeRoutes() {
    val s = StandInServer
    fun resumeOf(call: Call) = s.store.resume(call.requireUser())
    fun openMap(r: Resume) = mapOf("fullTimeType" to r.open[3], "pluralismType" to r.open[2], "temporaryType" to r.open[1])

    s.route("tResume/myResumeType") { call -> openMap(resumeOf(call)) }

    s.route("tResume/switchResume") { call ->
        val resume = resumeOf(call)
        val type = call.int("type")
        if (type !in 1..3) refuse(1101, "简历类型错误")
        resume.open[type] = if (call.int("state") == 1) 1 else 0
        openMap(resume)
    }

    s.route("tResume/myResume") { call ->
        val user = call.requireUser()
        val resume = resumeOf(call)
        val type = call.int("type")
        resume.info + (resume.expects[type] ?: emptyMap()) + mapOf(
            "resume_id" to user.id,
            "user_id" to user.id.toString(),
            "resume_type" to type,
            "age" to years(resume.info["birth_date"])?.toString(),
            "work_years" to (years(resume.info["workDate"]) ?: 0).toString(),
            "my_advantage" to resume.advantage,
            "workList" to resume.works,
            "educationalList" to resume.educations,
            "expectPartTimeJob" to (resume.expects[2] ?: emptyMap()),
            "expectFullTime" to (resume.expects[3] ?: emptyMap()),
        )
    }

    // 1 once the resume holds the personal information (editUserDataActivity's putUser), else 0.
    s.route("tResume/information") { call -> if (resumeOf(call).info.containsKey("nick_name")) 1 else 0 }

    // One path for the resume's info: the personal info, one type's expectation, or the
    // part-time and full-time expectations together, by the fields sent.
    s.route("tResume/addOrUpdateInfo") { call ->
        val resume = resumeOf(call)
        when {
            call.params.containsKey("user_name") -> {
                if (call.str("user_name").isBlank()) refuse(1102, "请输入姓名")
                if (call.str("phone").length != 11) refuse(1103, "请输入正确的手机号码")
                resume.info.putAll(mapOf(
                    "nick_name" to call.str("user_name"), "head_portrait" to call.str("user_head_portrait").ifEmpty { null },
                    "sex" to call.int("user_sex"), "birth_date" to call.str("birth_date"), "workDate" to call.str("work_date"),
                    "email" to call.str("user_email"), "contact_number" to call.str("phone"), "degree" to call.int("degree"),
                ))
            }
            call.params.containsKey("resume_type") -> {
                val type = call.int("resume_type")
                if (type !in 1..3) refuse(1101, "简历类型错误")
                resume.expects[type] = expectFields.filter { call.params.containsKey(it) }.associateWith { call.str(it) }
            }
            else -> {
                for ((type, flag, key) in listOf(Triple(2, "isPart", "expectPartTimeJob"), Triple(3, "isFull", "expectFullTime"))) {
                    val model = call.params[key] as? Map<*, *>
                    if (call.params[flag] == true && model != null) {
                        resume.expects[type] = expectFields.filter { model[it] != null }.associateWith { model[it].toString() }
                    } else {
                        resume.expects.remove(type)
                    }
                }
            }
        }
        null
    }

    s.route("release/recruit/selectonework") { _ -> positions.map { mapOf("positionId" to it.first, "name" to it.second) } }

    s.route("release/recruit/selecttwowork") { call ->
        positions.firstOrNull { it.first == call.int("positionId") }?.third?.map { mapOf("positionId" to it.first, "name" to it.second) }
            ?: refuse(1104, "没有该职位分类")
    }

    s.route("release/recruit/selectFull") { _ ->
        positions.map { (id, name, children) ->
            mapOf("positionId" to id, "name" to name, "children" to children.map { mapOf("positionId" to it.first, "name" to it.second) })
        }
    }

    // Keeps the file and answers its path.
    s.route("release/recruit/uploadFile") { call ->
        call.requireUser()
        val file = call.params["file"] as? UploadedFile ?: refuse(1105, "请选择文件")
        if (file.bytes.isEmpty()) refuse(1106, "文件为空")
        val uploads = s.store.table("uploads") { mutableListOf<UploadedFile>() }
        uploads += file
        "upload/${uploads.size}/${file.name}"
    }
}

/** Whole years since a "yyyy-MM-dd" date, or null when there is none. */
private fun years(date: Any?): Int? {
    val (y, m, d) = date?.toString()?.split("-")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 3 } ?: return null
    val now = Calendar.getInstance()
    val md = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH)
    return now.get(Calendar.YEAR) - y - if (md < m * 100 + d) 1 else 0
}
