package uni.UNIAF9CAB0.model

/** A position category (positionId, name; children when listed as a tree) or a checkable item. */
class typeModel(
    var name: String = "",
    var positionId: Int = 0,
    var isOk: Boolean = false,
    var children: MutableList<typeModel>? = null,
)
