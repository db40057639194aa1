package uni.UNIAF9CAB0.model

/** A region (set/selectRegion): its code and name, and the regions in it. */
class regionModel(var code: String = "", var name: String = "", var children: MutableList<regionModel> = mutableListOf())
