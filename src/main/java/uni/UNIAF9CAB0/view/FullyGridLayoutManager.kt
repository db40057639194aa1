/*
 * With vertical scrolling turned off, scrolling is left to the enclosing page, so touches move the
 * page rather than the grid.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid for a list inside a scrolling page: it is as tall as all its rows. */
class FullyGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    override fun canScrollVertically() = false
}
