/*
 * Compares dotted version strings part by part.
 */
package com.dormevo.calendar.creation.util

object AppSizeUtils {

    /**
     * True only when [remote] is a newer dotted version than [installed]; parts compare as ints,
     * missing or non-numeric parts count 0.
     */
    fun isUpdata(installed: String, remote: String): Boolean {
        val a = installed.split(".")
        val b = remote.split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            // The first differing part decides: "1.2" against "1.10" compares 2 with 10 and
            // returns true; "1.2.0" against "1.2" never differ, so the result is false.
            if (x != y) return y > x
        }
        return false
    }
}
