/*
 * Thin date helpers for the weather lists. They hand parsing and formatting to DateUtils, so a
 * null or unparsable input ends as an empty string, not an exception.
 */
package com.dormevo.calendar.creation.util

import java.util.Date

/** Date helpers for the weather lists; parsing and formatting hand on to DateUtils. */
object DateUtil {

    fun strToDate(text: String?, pattern: String): Date? = DateUtils.strToDate(text, pattern)

    /**
     * Returns "" when date is null, so a failed strToDate upstream shows as a blank label.
     */
    fun toLocaleString(date: Date?, pattern: String): String = DateUtils.dateToStr(date, pattern)

    /** [time] in "yyyy-MM-dd" reformatted with [pattern], "" if unparsable. */
    fun getWeatherDate(time: String?, pattern: String): String =
        DateUtils.dateToStr(DateUtils.strToDate(time, "yyyy-MM-dd"), pattern)
}
