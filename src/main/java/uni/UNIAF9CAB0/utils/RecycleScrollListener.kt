/*
 * Reports on every scroll callback, not only when the position changes, so the listener may get
 * the same value many times in a row.
 */
package uni.UNIAF9CAB0.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Tells where a horizontal list stands after a scroll: 1 at its start, -1 at its end, 0 between
 * (a list that can't scroll either way counts as at its start).
 */
class RecycleScrollListener : RecyclerView.OnScrollListener() {
    var onScrollPositionListener: OnScrollPositionListener? = null

    interface OnScrollPositionListener {
        fun scrollPosition(position: Int)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = when {
            // canScrollHorizontally(-1) returns false when nothing is left to the left, meaning
            // the list is at its start.
            !recyclerView.canScrollHorizontally(-1) -> 1
            !recyclerView.canScrollHorizontally(1) -> -1
            else -> 0
        }
        onScrollPositionListener?.scrollPosition(position)
    }
}
