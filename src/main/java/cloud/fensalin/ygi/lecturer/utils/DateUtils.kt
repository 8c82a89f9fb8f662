/*
 * Turns millisecond values into short display strings: a clock-style duration, and an "Added N
 * days ago" label measured against the current time.
 */
package cloud.fensalin.ygi.lecturer.utils

import org.apache.commons.lang3.time.DurationFormatUtils

class DateUtils {
    companion object {

        private var HOUR = 60 * 60 * 1000
        /**
         * Below one hour (3,600,000 ms) the hour field is dropped, so 125,000 ms gives "02:05" and
         * 3,725,000 ms gives "01:02:05". The true flag zero-pads each field.
         */
        fun formatDuration(milliseconds: Int): String {
            return DurationFormatUtils.formatDuration(milliseconds.toLong(),
                    if (milliseconds < HOUR) "mm:ss" else "HH:mm:ss", true)
        }

        fun getCountOfDays(createdDate: Long): String {
            var createdDateString = ""
            val differenceDate: Int
            val millisPerDay = 1000 * 60 * 60 * 24
            // Integer division drops partial days, so 47 hours counts as 1 day. A createdDate in
            // the future gives a negative count, which the <= 0 case labels as today.
            differenceDate = ((System.currentTimeMillis() - createdDate) / millisPerDay.toLong()).toInt()
            when {
                differenceDate <= 0 -> createdDateString = "Added today"
                differenceDate == 1 -> createdDateString = "Added 1 day ago"
                else -> createdDateString = "Added " + differenceDate + " days ago"
            }
            return createdDateString
        }
    }
}
