/*
 * Keeps one eager, process-wide list, filled and emptied by BaseWWActivity's onCreate and
 * onDestroy.
 */
package com.dormevo.calendar.creation.util

import android.app.Activity

/** Keeps the open activities so they can all be finished at once. */
class ActivityUtil private constructor() {

    private val activities = ArrayList<Activity>()

    companion object {
        private val instance = ActivityUtil()

        fun getInstance(): ActivityUtil = instance
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** Finishes every kept activity that isn't already finishing, then clears the stack. */
    fun popAllActivity() {
        // Loops over a copy, so removeActivity calls made while activities finish cannot disturb
        // the loop.
        for (activity in activities.toList()) {
            if (!activity.isFinishing) activity.finish()
        }
        // After the list is cleared, later onDestroy removals find nothing, which has no effect.
        activities.clear()
    }
}
