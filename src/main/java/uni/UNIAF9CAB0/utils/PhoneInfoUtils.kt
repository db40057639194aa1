/*
 * Joins the build fields with spaces: maker "M", model "X1" and release "12" give "M X1 Android
 * 12".
 */
package uni.UNIAF9CAB0.utils

import android.os.Build

object PhoneInfoUtils {
    /** The device's maker, model and Android version, as the phoneType header sends it. */
    fun getPhoneInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"
}
