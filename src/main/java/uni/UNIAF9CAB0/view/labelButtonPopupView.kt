/*
 * Reuses the two-column label picker with a no-op onOk. confirm is overridden so only the most
 * recently checked entry reaches onPick, though several may show as checked.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import uni.UNIAF9CAB0.model.typeModel

/**
 * Picks one position: the categories ([letList]) on the left, the positions of the tapped one on
 * the right (its caller loads them through [onLeft] and hands them in with setRightList); 确定
 * hands the position checked last to [onPick].
 */
class labelButtonPopupView(
    context: Context,
    letList: List<typeModel>,
    rightList: List<typeModel>,
    onLeft: (typeModel) -> Unit,
    private val onPick: (typeModel) -> Unit,
) : onLabelButtonPopupView(context, letList.toMutableList(), rightList.toMutableList(), onLeft, {}) {
    override fun confirm() {
        // With nothing checked, 确定 closes the popup without calling onPick.
        picked.lastOrNull()?.let { onPick(it.second) }
    }
}
