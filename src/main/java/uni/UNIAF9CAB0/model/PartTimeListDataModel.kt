package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.fragment.model.acceptModel

/**
 * A page of the recruiter's jobs of one kind: how many jobs of that kind there are (total), the
 * rows, and the status chips with each status's count (in the order the manage tab maps them).
 */
class PartTimeListDataModel<T>(
    var total: Int = 0,
    var list: MutableList<T> = mutableListOf(),
    var statusList: MutableList<acceptModel> = mutableListOf(),
)
