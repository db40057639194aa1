package uni.UNIAF9CAB0.model

/** Whether unread system messages exist: isExistMessage "1" yes. */
class ExistMessageModel(var isExistMessage: String = "0")
