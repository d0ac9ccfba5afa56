/*
 * Helpers for screens whose content is drawn under a transparent status bar. setPaddingSmart
 * pushes a view's content below the bar by the system's bar height. darkMode switches the bar's
 * icon colour by toggling one system UI flag on the window's decor view and leaves the other flags
 * as they were.
 */
package com.dormevo.calendar.creation.util

import android.app.Activity
import android.os.Build
import android.view.View

/** Status-bar helpers for activities drawn under a transparent status bar. */
object StatusBarUtil {

    /** Adds the status-bar height to [view]'s top padding, and to its height when that is fixed (> 0). */
    fun setPaddingSmart(activity: Activity, view: View?) {
        if (view == null) return
        val res = activity.resources
        // Looks the platform dimen up by name. If the system has none, id is 0, barHeight becomes
        // 0, and the view is left as it was.
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        val barHeight = if (id > 0) res.getDimensionPixelSize(id) else 0
        val lp = view.layoutParams
        // Only a fixed height grows. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and are
        // skipped. For example, a height of 100 px with a 72 px bar becomes 172 px. Each call adds
        // the bar height again.
        if (lp != null && lp.height > 0) {
            lp.height += barHeight
            view.layoutParams = lp
        }
        view.setPadding(view.paddingLeft, view.paddingTop + barHeight, view.paddingRight, view.paddingBottom)
    }

    /** Dark status-bar icons when [dark] (sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR), light when not; API 23+. */
    @Suppress("DEPRECATION")
    fun darkMode(activity: Activity, dark: Boolean) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older versions return
        // without any change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (dark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // The and-with-inverse clears only the light-bar bit and keeps every other flag
            // already set on the decor view.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
