/*
 * Specialises onLabelButtonPopupView. The first category's children fill the right list at the
 * start, tapping a category swaps in its own, and confirm turns the picked category and position
 * pairs into Pick values.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import uni.UNIAF9CAB0.model.typeModel

/**
 * Picks full-time positions from a tree: categories on the left, their positions on the right;
 * 确定 hands each checked position with its category to [confirmCallback].
 */
class PositionTreePopupView(context: Context, data: MutableList<typeModel>, private val confirmCallback: (List<Pick>) -> Unit) :
    onLabelButtonPopupView(context, data, data.firstOrNull()?.children ?: mutableListOf(), {}, {}) {

    /** A checked position (cid, cName) under its category (pid, pName). */
    class Pick(val pid: Int, val cid: Int, val pName: String, val cName: String)

    // A category without children shows an empty list.
    override fun leftTapped(item: typeModel) = setRightList(item.children ?: mutableListOf())

    override fun confirm() = confirmCallback(picked.map { (p, c) -> Pick(p.positionId, c.positionId, p.name, c.name) })
}
