package uni.UNIAF9CAB0.model.repositoryBaen

/** The region whose home banners are asked for. */
class homeDataModel(var province: String = "", var city: String = "", var area: String = "")
