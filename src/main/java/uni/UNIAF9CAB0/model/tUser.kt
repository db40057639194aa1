package uni.UNIAF9CAB0.model

import java.io.Serializable

/** A worker picked to take a job: their id, name and phone. */
class tUser(var id: String = "", var name: String = "", var phone: String = "") : Serializable
