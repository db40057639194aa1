/*
 * Formats in the device's time zone: 0 ms gives "1970-01-01 08:00" on a UTC+8 device.
 */
package uni.UNIAF9CAB0.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** A time in ms as "yyyy-MM-dd HH:mm". */
    fun getFunTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time))
}
