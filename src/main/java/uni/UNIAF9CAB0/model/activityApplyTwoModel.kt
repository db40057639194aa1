package uni.UNIAF9CAB0.model

/** A claim in the second campaign: the text to share. */
class activityApplyTwoModel(var ifWeCharNews: String = "")
