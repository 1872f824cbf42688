/*
 * Builds date and time strings with a new formatter on every call. The two fixed patterns use the
 * default locale, and the two medium styles use Simplified Chinese.
 */
package app.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    fun getDateTimeFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
    }

    fun getToday(): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    fun formatDate(millis: Long): String = SimpleDateFormat.getDateInstance(
        DateFormat.MEDIUM,
        Locale.SIMPLIFIED_CHINESE
    ).format(Date(millis))

    fun formatTime(millis: Long): String = SimpleDateFormat.getTimeInstance(
        DateFormat.MEDIUM,
        Locale.SIMPLIFIED_CHINESE
    ).format(Date(millis))
}
