/*
 * A stateless lookup turns an "HH:mm" time into a period index one below its hourNames slot.
 */
package com.dormevo.calendar.creation.adapter

/** The 时辰 branches and the lookup of the current one. */
object TimeParameterRepository {

    /** The 12 branches from 子, with 子 repeated at the end for 23:00-23:59. */
    val hourNames = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子")

    /**
     * For [time] in "HH:mm", returns (hour + 1) / 2 - 1, so hourNames[result + 1] is the current
     * 时辰's branch: 子 23:00-00:59, 丑 01:00-02:59, …, 亥 21:00-22:59.
     */
    fun getTimeParameter(time: String): Int {
        // A non-numeric hour throws NumberFormatException.
        val hour = time.substringBefore(":").trim().toInt()
        // For "14:30" this is 15 / 2 - 1 = 6, and hourNames[7] is 未; for "00:10" it is -1, and
        // hourNames[0] is 子.
        return (hour + 1) / 2 - 1
    }
}
