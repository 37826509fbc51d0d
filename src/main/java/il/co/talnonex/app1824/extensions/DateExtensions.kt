/*
 * Converts between Date and SQL-style or UTC 'zulu' strings, formats dates for Hebrew-Israel
 * display, and renders a non-negative millisecond span as a countdown. fromSQLFormat picks its
 * parser by the string's length and sends any other length to the zulu parser below.
 */
package il.co.talnonex.app1824.extensions

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
fun Date.toSQLFormat() : String {
    return SimpleDateFormat("yyyy-MM-dd").format(this)
}

@SuppressLint("SimpleDateFormat")
fun Date.fromSQLFormat(sqlDate : String?) : Date? {
    if (sqlDate == null)
        return null
    when (sqlDate.length) {
        10 ->  {  //yyyy-MM-dd
            // The deprecated Date constructor takes years since 1900 and a zero-based month, so
            // 2023-05-09 becomes (123, 4, 9), read in the device's local time zone.
            val year = sqlDate.substring(0, 4).toInt() - 1900
            val month  = sqlDate.substring(5, 7).toInt() - 1
            val date  = sqlDate.substring(8, 10).toInt()
            // Overwrites the receiver's own time, so the receiver is mutated and then returned.
            time = Date(year, month, date).time
        }

        19 -> { //yyyy-MM-dd HH:mm:ss
            val year = sqlDate.substring(0, 4).toInt() - 1900
            val month  = sqlDate.substring(5, 7).toInt() - 1
            val date  = sqlDate.substring(8, 10).toInt()
            val hours  = sqlDate.substring(11, 13).toInt()
            val min  = sqlDate.substring(14, 16).toInt()
            val seconds  = sqlDate.substring(17, 19).toInt()

            time = Date(year, month, date, hours, min, seconds).time
        }
        else -> {
            // Any other length is parsed as a zulu timestamp
            return il.co.talnonex.app1824.extensions.Date(sqlDate)
        }
    }

    return this
}

fun Date.toLocalDate() : String? {
    return SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale("he", "IL")).format(this)
}

fun Date.toFullLocalDate() : String? {
    return SimpleDateFormat.getDateInstance(DateFormat.FULL, Locale("he", "IL")).format(this) + ", " + SimpleDateFormat("HH:mm", Locale("he", "IL")).format(this)
}

val Date.smartCountDown : String?
    get() {
        if (time < 0)
            return null

        // The time is read as a duration in milliseconds.
        val hours   = time / 3600000
        // For 3725000 ms: hours is 1, minutes is 62 % 60 = 2 and seconds is 3725 % 60 = 5, printed
        // as 01:02:05; hours do not wrap at 24.
        val minutes = time / 60000 % 60
        val seconds = time / 1000 % 60

        return java.lang.String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

@SuppressLint("SimpleDateFormat")
fun Date(zulu: String?): Date? {

    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.parse(zulu)
}
