/*
 * Returns the device maker from android.os.Build.MANUFACTURER.
 */
package com.dormevo.calendar.creation.util

import android.os.Build

object DeviceUtils {

    fun getManufacturer(): String = Build.MANUFACTURER
}
