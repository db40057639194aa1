package uni.UNIAF9CAB0.model

/** A page of the home list: the jobs matching the query in all, and this page's rows. */
class homeUserModel(var total: Int = 0, var list: MutableList<homeUserModelPage> = mutableListOf())
