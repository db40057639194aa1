package uni.UNIAF9CAB0.model

/** A campaign's rules: their text and background image. */
class activityRuleModel(var content: String = "", var img: String = "")
