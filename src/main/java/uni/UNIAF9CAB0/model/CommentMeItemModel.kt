package uni.UNIAF9CAB0.model

/** One comment: its author, the text, three scores 1-5 and its images (comma-separated). */
class CommentMeItemModel(
    var headPortrait: String? = null,
    var userName: String = "",
    var work_years: String = "",
    var addTime: String = "",
    var commentContent: String = "",
    var xxzq: Int = 0,
    var rqhk: Int = 0,
    var jssd: Int = 0,
    var image: String? = null,
)
