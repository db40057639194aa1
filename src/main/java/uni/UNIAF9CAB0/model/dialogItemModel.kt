package uni.UNIAF9CAB0.model

/** One option of a list dialog: its text, its value and whether it is the chosen one. */
class dialogItemModel(var title: String = "", var index: Int = 0, var isSelect: Boolean = false)
