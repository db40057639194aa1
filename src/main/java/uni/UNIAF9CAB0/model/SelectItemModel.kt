package uni.UNIAF9CAB0.model

/** A choice in a row of choices: its text and whether it is the picked one. */
class SelectItemModel(var title: String = "", var isSelect: Boolean = false)
