/*
 * Reads the channel string from the application's manifest meta-data; a numeric value comes back
 * as its digits.
 */
package com.dormevo.calendar.creation.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {

    /** The application meta-data "CHANNEL", "" when absent or on failure. */
    @Suppress("DEPRECATION")
    fun getChannel(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString() ?: ""
    } catch (e: Exception) {
        ""
    }
}
