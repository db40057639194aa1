/*
 * Converts screen pixels to dp by dividing by density: 1080 px at density 3 gives 360 dp.
 */
package uni.UNIAF9CAB0.utils

import android.content.Context

object UIUtils {
    fun getScreenWidthDp(context: Context?): Float {
        // A null context gives 0 instead of failing.
        val metrics = context?.resources?.displayMetrics ?: return 0f
        return metrics.widthPixels / metrics.density
    }

    fun getHeight(context: Context): Float {
        val metrics = context.resources.displayMetrics
        return metrics.heightPixels / metrics.density
    }
}
