package uni.UNIAF9CAB0.model

/** One of the recruiter's jobs to chat about, in the job picker. */
class selectWorkChatdialogItemModel(
    var recruitId: String = "",
    var recruitTitle: String = "",
    var recruitType: String? = null,
    var positionName: String? = null,
    var isSelect: Boolean = false,
)
