/*
 * Carries a picked address between Android components by packing the whole object into a single
 * Gson JSON string in the parcel.
 */
package uni.UNIAF9CAB0.map

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A picked address: region, the place's name (the detailed address) and its coordinates. */
class SelectAddressModel(
    var province: String = "",
    var city: String = "",
    var area: String = "",
    var name: String = "",
    var lat: String = "",
    var lng: String = "",
) : Parcelable {
    /**
     * Writes exactly one string, so createFromParcel must read exactly one; flags are ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SelectAddressModel> {
        /**
         * Gson rebuilds every field from that string, so a field added to the class travels
         * without touching this code.
         */
        override fun createFromParcel(source: Parcel): SelectAddressModel = Gson().fromJson(source.readString(), SelectAddressModel::class.java)
        override fun newArray(size: Int) = arrayOfNulls<SelectAddressModel>(size)
    }
}
