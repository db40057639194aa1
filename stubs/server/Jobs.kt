// Part of the server stand-in: the published jobs, one table for the recruiters who publish them
// and the job seekers who browse them.
package server

/**
 * A published job with the fields the publish form sends. type "1" part-time (unitPrice per
 * hour or day, times number and hours or days = totalPrice), "2" full-time (minSalary-maxSalary,
 * "0" negotiable). status: "1" waiting for payment, "2" recruiting, "3" cancelled, "4" taken down.
 */
class Job(
    var id: Int = 0,
    var userId: Int = 0,
    var type: String = "",
    var title: String = "",
    var content: String = "",
    var number: String = "",
    var unitPrice: String = "",
    var totalPrice: String = "",
    var remuneration: String = "",
    var minSalary: String = "",
    var maxSalary: String = "",
    var urgent: String = "",
    var push: String = "",
    var areaType: String = "",
    var province: String = "",
    var city: String = "",
    var area: String = "",
    var detailed: String = "",
    var latitude: Double = 0.0,
    var dimension: Double = 0.0,
    var age: String = "",
    var sex: String = "",
    var seniority: String = "",
    var education: String = "",
    var appointmentType: String = "",
    var appointmentTime: String = "",
    var acceptType: String = "",
    var positionInfoId: String = "",
    var positionInfoName: String = "",
    var positionId: String = "",
    var positionName: String = "",
    var picUrl: String = "",
    var status: String = "1",
    var createTime: String = "",
    /** What the job seeker's side reads that the form does not send: 1 takes sign-ups (报名), 0 orders (接单). */
    var recruitOffline: Int = 1,
    var companyName: String = "",
    var contactPhone: String = "",
    var workingDays: String = "",
    var workingHours: String = "",
    var viewCount: Int = 0,
    var isFill: String = "0",
    var recruitStyle: String? = null,
    var enrollUrl: String = "",
)

val Store.jobs get() = table("jobs") { mutableListOf<Job>() }
