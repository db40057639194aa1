/*
 * Holds one resume for the detail screen and passes it between Android components as a single Gson
 * JSON string. isResumeOpen tells which job expectations are filled only from whether each one's
 * expect_post is non-null; the work and education lists may be null.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** One resume as the detail screen shows it: the header, one expectation, work and education. */
class ResumeDalisModel(
    var resume_id: Int? = null,
    var user_id: String? = null,
    var head_portrait: String? = null,
    var nick_name: String? = null,
    var degree: Int? = null,
    var work_years: String? = null,
    var age: String? = null,
    var sex: Int? = null,
    var birth_date: String? = null,
    var workDate: String? = null,
    var contact_number: String? = null,
    var email: String? = null,
    var my_advantage: String? = null,
    var resume_type: Int? = null,
    var city: String? = null,
    var expect_post: String? = null,
    var expect_specialty: String? = null,
    var expect_pay: String? = null,
    var salary_company: String? = null,
    var min_salary: String? = null,
    var max_salary: String? = null,
    var expect_day: String? = null,
    var expect_time: String? = null,
    var workList: MutableList<WorkModel>? = null,
    var educationalList: MutableList<EducationalModel>? = null,
    var expectPartTimeJob: expectPartTimeJodataModel = expectPartTimeJodataModel(),
    var expectFullTime: expectPartTimeExpectFullModel? = null,
) : Parcelable {

    /** Which expectations are set: 1 part-time, 2 full-time, 3 both, 4 none. */
    fun isResumeOpen(): Int {
        // The part-time expectation is never null, so only its expect_post decides; an empty
        // string still counts as set.
        val part = expectPartTimeJob.expect_post != null
        // The full-time expectation may itself be null; the safe call makes that count as not set.
        val full = expectFullTime?.expect_post != null
        // Example: part-time post set and full-time null gives 1; both unset gives 4.
        return if (part && full) 3 else if (part) 1 else if (full) 2 else 4
    }

    /**
     * Serializes every field, nested lists and expectations too, into one string that
     * createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ResumeDalisModel> {
        override fun createFromParcel(source: Parcel): ResumeDalisModel = Gson().fromJson(source.readString(), ResumeDalisModel::class.java)
        override fun newArray(size: Int) = arrayOfNulls<ResumeDalisModel>(size)
    }
}
