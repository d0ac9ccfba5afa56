/*
 * Reads the installed version name through the application context and falls back to an empty
 * string, which is also the result before Application.onCreate has run.
 */
package com.dormevo.calendar.creation.util

import com.dormevo.calendar.creation.app.WWMyApplication

object AppUtils {

    /** This app's versionName, "" on failure. */
    fun getAppVersionName(): String = try {
        val context = WWMyApplication.getContext()
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
