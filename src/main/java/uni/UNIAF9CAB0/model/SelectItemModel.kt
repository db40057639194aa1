package uni.UNIAF9CAB0.model

/** A choosable item of a filter list: its text and whether it is chosen. */
class SelectItemModel(var title: String = "", var isSelect: Boolean = false)
