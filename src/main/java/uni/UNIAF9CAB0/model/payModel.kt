package uni.UNIAF9CAB0.model

/** A job released for payment: its id. */
class payModel(var recruitId: String = "")
