package uni.UNIAF9CAB0.model

/** The chat list's page request. */
class ChatPageRequestModel(var page: Int = 1)
