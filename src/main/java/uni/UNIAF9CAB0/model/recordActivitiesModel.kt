package uni.UNIAF9CAB0.model

/**
 * The first sharing campaign for the user: open ("2") or closed, its state, shared, onboarded, ids,
 * and what its share menu shares (page link, mini program path, text).
 */
class recordActivitiesModel(
    var id: String = "",
    var isClose: String = "",
    var state: String = "",
    var isShare: String = "",
    var isOnBoarding: String = "",
    var recruitId: String = "",
    var applyId: String = "",
    var h5Link: String = "",
    var appletsLink: String = "",
    var shareCopy: String = "",
)
