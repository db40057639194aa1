package uni.UNIAF9CAB0.model

/** The second sharing campaign: open ("2") or closed, its end time, its button state and share texts. */
class ShareHelpTwoModel(
    var isClose: String = "",
    var time: String = "",
    var buttonState: String = "",
    var applyId: String? = null,
    var h5Link: String = "",
    var appletsLink: String = "",
    var shareCopy: String = "",
)
