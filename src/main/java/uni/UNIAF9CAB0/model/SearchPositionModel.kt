package uni.UNIAF9CAB0.model

/** The city, district and town of the user's location, with their codes (rests/getCityDistrict). */
class SearchPositionModel(
    var city: String = "",
    var district: String = "",
    var town: String? = null,
    var cityCode: String = "",
    var districtCode: String = "",
    var townId: String? = null,
)
