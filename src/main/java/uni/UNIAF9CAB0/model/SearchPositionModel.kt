package uni.UNIAF9CAB0.model

/**
 * The city, district and town of the user's location, with their codes (rests/getCityDistrict);
 * for the job seeker's home also the province's name (fullName) and code (province), and the city
 * and district as cityName, areaName and areaCode.
 */
class SearchPositionModel(
    var city: String = "",
    var district: String = "",
    var town: String? = null,
    var cityCode: String = "",
    var districtCode: String = "",
    var townId: String? = null,
    var fullName: String = "",
    var province: String = "",
    var cityName: String = "",
    var areaName: String = "",
    var areaCode: String = "",
)
