// Part of the server stand-in: the jobs recruiters publish, as the server keeps them.
package server

/** A published job. */
class Job {
    var id = 0
    var recruiterId = 0
    var recruitTitle = ""

    /** 1 hourly, 2 part-time, 3 full-time. */
    var recruitType = "3"

    /** 1 takes sign-ups (报名), 0 takes orders (接单). */
    var recruitOffline = 1
    var positionId = ""
    var positionName = ""
    var recruitStyle: String? = null

    /** The full-time pay, and the part-time pay per hour or day, as shown. */
    var salary: String? = null
    var totalSalaryTime: String? = null

    /** 1 any, 2 under a year, 3 1-3 years, 4 3-5 years, 5 more. */
    var experience = "1"
    var educationType = ""
    var isUrgent = "0"
    var isFill = "0"
    var recruitCount = 1
    var startTime: String? = null
    var recruitWorkTime: String? = null
    var workingDays = ""
    var workingHours = ""
    var recruitContent = ""
    var companyName = ""
    var contactPhone = ""

    /** Where: the region's names and codes, the street address and the coordinates. */
    var province = ""
    var cityCode = ""
    var cityName = ""
    var areaCode = ""
    var areaName = ""
    var detailed = ""
    var latitude = 0.0
    var longitude = 0.0
    var enrollUrl = ""

    /** Published at, "yyyy-MM-dd HH:mm:ss". */
    var addTime = ""
    var viewCount = 0
}

val Store.jobs: MutableList<Job> get() = table("jobs") { mutableListOf<Job>() }
