/*
 * Handles a left-column pick in the position popup by recording the first level and requesting
 * that category's second-level list.
 */
package uni.UNIAF9CAB0.activity.old

import uni.UNIAF9CAB0.model.typeModel

/**
 * Left-column pick: it stores the first-level id and name, then calls getRight for that
 * positionId.
 */
class PositionCategoryPickCallback(private val rightList: List<typeModel>, private val observer: PositionListObserver<*>) : (typeModel) -> Unit{
    override fun invoke(it: typeModel) {
        // positionId is kept as text in zwOneId, the same form the right-column callback uses for
        // zwTwoId.
        observer.activity.model.zwOneId = it.positionId.toString()
        observer.activity.model.zwOneName = it.name
        observer.activity.getRight(it.positionId, observer.activity.letList)
    }
}
