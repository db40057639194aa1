/*
 * Carries a picked worker between screens. The Parcel holds the whole object as one Gson JSON
 * string, so writeToParcel and createFromParcel must stay symmetric, and new fields travel without
 * extra code.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.io.Serializable

/** A worker picked to take a job: their id, name and phone. */
class tUser(var id: String = "", var name: String = "", var phone: String = "") : Serializable, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<tUser> {
        override fun createFromParcel(source: Parcel): tUser = Gson().fromJson(source.readString(), tUser::class.java)
        override fun newArray(size: Int) = arrayOfNulls<tUser>(size)
    }
}
