/*
 * Derives dialog sizes in dp from the screen: on a 360 × 640 dp screen the width is 288 and the
 * height 416.
 */
package uni.UNIAF9CAB0.utils

import android.content.Context

/** Sizes, in dp, of the dialogs laid over the screen (the one-click login page). */
object AppScreenUtils {
    fun getDialogWidth(context: Context): Int = (UIUtils.getScreenWidthDp(context) * 0.8f).toInt()

    fun getDialogHeight(context: Context): Int = (UIUtils.getHeight(context) * 0.65f).toInt()
}
