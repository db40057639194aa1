/*
 * Carries invite-sharing counts, links, a description and the invited-user list between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must touch fields in
 * exactly the same order, since a Parcel has no field names. Nullable Ints and the list get a
 * leading presence int, while strings rely on Parcel's own null handling. Each UserList is written
 * inline after a count and rebuilt through UserList.CREATOR.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

class ShareInfoModel(
    var need_count:Int?=0,
    var gap_count:Int?=0,
    var account:Int?=0,
    var inviteUrl:String?="",
    var inviteUserId:String?="",
    var proportion:String?="",
    var inviteList:List<UserList>?=null,
    var desc:String?="",
    ) :Parcelable {

    /**
     * Zero means no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag (1/0) followed by the value
        if(need_count!=null){
            parcel.writeInt(1)
            parcel.writeInt(need_count!!)
        }else{
            parcel.writeInt(0)
        }
        if(gap_count!=null){
            parcel.writeInt(1)
            parcel.writeInt(gap_count!!)
        }else{
            parcel.writeInt(0)
        }
        if(account!=null){
            parcel.writeInt(1)
            parcel.writeInt(account!!)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(inviteUrl)
        parcel.writeString(inviteUserId)
        parcel.writeString(proportion)
        // List layout is flag, size, then four strings per user; two users give 1, 2, then eight
        // strings, and null gives a lone 0.
        if(inviteList!=null){
            parcel.writeInt(1)
            parcel.writeInt(inviteList!!.size)
            inviteList!!.forEach {
                it.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(desc)
    }



    companion object CREATOR : Parcelable.Creator<ShareInfoModel> {
        override fun createFromParcel(parcel: Parcel): ShareInfoModel {
            // Named arguments are evaluated in written order, which keeps each flag read directly
            // before its value and matches writeToParcel.
            return ShareInfoModel(
                need_count = if(parcel.readInt() != 0) parcel.readInt() else null,
                gap_count = if(parcel.readInt() != 0) parcel.readInt() else null,
                account = if(parcel.readInt() != 0) parcel.readInt() else null,
                inviteUrl =  parcel.readString(),
                inviteUserId =  parcel.readString(),
                proportion = parcel.readString(),
                inviteList = if(parcel.readInt() != 0){
                    // MutableList calls the lambda once per index in order, so each element
                    // consumes its four strings in turn; a size of 0 yields an empty list, not
                    // null.
                    MutableList(parcel.readInt()){
                        UserList.CREATOR.createFromParcel(parcel)
                    }
                }else{null},
                desc =  parcel.readString(),
                )
        }

        override fun newArray(size: Int): Array<ShareInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    data class UserList(
        val add_time:String?,
        val falseUserPhone :String? ,
        val playersType: String?,
        val be_invite_user_phone:String?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "UserList(add_time=$add_time, falseUserPhone=$falseUserPhone, playersType=$playersType, be_invite_user_phone=$be_invite_user_phone)"
        }

        /**
         * Field order here must match createFromParcel below; reordering silently shifts every
         * value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(add_time)
            parcel.writeString(falseUserPhone)
            parcel.writeString(playersType)
            parcel.writeString(be_invite_user_phone)
        }

        companion object CREATOR : Parcelable.Creator<UserList> {
            override fun createFromParcel(parcel: Parcel): UserList {
                // Reads the four strings in the order they were written.
                return UserList(
                    add_time= parcel.readString(),
                    falseUserPhone= parcel.readString(),
                    playersType = parcel.readString(),
                    be_invite_user_phone= parcel.readString(),
                    )
            }

            override fun newArray(size: Int): Array<UserList?> {
                return arrayOfNulls(size)
            }
        }
    }



}
