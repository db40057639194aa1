package uni.UNIAF9CAB0.model

/** A filter tab: its name, a count badge and whether it is selected. */
class selectModel(var name: String = "", var count: Int = 0, var isSelect: Boolean = false)
