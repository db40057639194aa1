// Stand-in for DateTimePicker (com.loper7.date_time_picker), which is not served: formats a time.
package com.loper7.date_time_picker

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtils {
    /** [millis] in the date [pattern], e.g. "yyyy-MM-dd HH:mm". */
    fun conversionTime(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
