/*
 * Supplies a new Calendar set to the current time on every call.
 */
package uni.UNIAF9CAB0.activity.old

import java.util.Calendar

private object CalendarProvider : () -> Calendar {
    override fun invoke(): Calendar = Calendar.getInstance()
}
