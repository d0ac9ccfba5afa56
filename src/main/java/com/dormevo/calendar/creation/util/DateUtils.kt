/*
 * Converts between strings and Dates with SimpleDateFormat under Locale.CHINA, and maps a
 * "yyyy-MM-dd" string to its Chinese weekday name. getWeekDay builds on strToDate, so any parse
 * failure returns "" before the Calendar step.
 */
package com.dormevo.calendar.creation.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date parsing and formatting with Locale.CHINA. */
object DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. SUNDAY is 1, so index 0 is 周日, and SATURDAY (7)
     * gives index 6, 周六.
     */
    private val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /** Parses [text] with [pattern]; null for null text or a parse failure. */
    fun strToDate(text: String?, pattern: String): Date? {
        if (text == null) return null
        return try {
            // Builds a new formatter on every call, so calls never share one SimpleDateFormat,
            // which is not thread-safe.
            SimpleDateFormat(pattern, Locale.CHINA).parse(text)
        } catch (e: Exception) {
            null
        }
    }

    /** Formats [date] with [pattern]; "" for null. */
    fun dateToStr(date: Date?, pattern: String): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /** The weekday ("周日".."周六") of a "yyyy-MM-dd" date, "" if unparsable. */
    fun getWeekDay(date: String): String {
        val d = strToDate(date, "yyyy-MM-dd") ?: return ""
        // Calendar.getInstance uses the default time zone, the same zone the parser used, so the
        // weekday matches the written date.
        val calendar = Calendar.getInstance()
        calendar.time = d
        return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }
}
