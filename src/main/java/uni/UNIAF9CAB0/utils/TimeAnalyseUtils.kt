/*
 * Counts down to a server time. An end 90.5 s away gives 90, because integer division drops the
 * fraction.
 */
package uni.UNIAF9CAB0.utils

import java.text.SimpleDateFormat
import java.util.Locale

object TimeAnalyseUtils {
    /** The seconds from now until [time] ("yyyy-MM-dd HH:mm:ss"); 0 once it has passed or when it can't be read. */
    fun getEndTime(time: String): Int {
        val end = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time) }.getOrNull() ?: return 0
        return ((end.time - System.currentTimeMillis()) / 1000).coerceAtLeast(0).toInt()
    }
}
