package uni.UNIAF9CAB0.model

/**
 * The region of a position (rests/getCityDistrict): the province's name (fullName) and code
 * (province), the city and district by name and code, and the town when known.
 */
class SearchPositionModel(
    var fullName: String = "",
    var province: String = "",
    var cityName: String = "",
    var cityCode: String = "",
    var areaName: String = "",
    var areaCode: String = "",
    var city: String = "",
    var district: String = "",
    var districtCode: String = "",
    var town: String? = null,
    var townId: String? = null,
)
