/*
 * Carries a picked city, area and town between Android components, packed as one Gson JSON string
 * in the parcel.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A city with the area and town picked in it, names and codes ("" for a level not picked). */
class SelectAddressDataModel(
    var cityName: String = "",
    var cityCode: String = "",
    var areaName: String = "",
    var areaCode: String = "",
    var townName: String = "",
    var townCode: String = "",
) : Parcelable {
    /**
     * Writes one string holding every field; the read in createFromParcel must match it one for
     * one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SelectAddressDataModel> {
        /**
         * Rebuilds the object from that string by field name.
         */
        override fun createFromParcel(source: Parcel): SelectAddressDataModel =
            Gson().fromJson(source.readString(), SelectAddressDataModel::class.java)

        override fun newArray(size: Int) = arrayOfNulls<SelectAddressDataModel>(size)
    }
}
