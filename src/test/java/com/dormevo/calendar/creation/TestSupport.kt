/*
 * Shared helpers for the Robolectric tests: one starts the local server, one pumps the main looper
 * while replies arrive on other threads, and the rest are shortcuts for clicks and started
 * intents.
 */
package com.dormevo.calendar.creation

import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.net.Socket

/** Starts the server replacement in stubs/ once, on the app's port, unless it is already running. */
fun startServer() {
    // A successful connection means a server is already listening, so no second process is
    // started.
    if (runCatching { Socket("127.0.0.1", 8866).close() }.isSuccess) return
    val process = ProcessBuilder("python3", "stubs/server/server.py", "8866").redirectErrorStream(true).start()
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    // Waits for the first line of the server's output before returning.
    process.inputStream.bufferedReader().readLine()
}

/** Runs the main looper until [done] holds (network replies arrive on other threads), at most 5 s. */
fun idleUntil(done: () -> Boolean): Boolean {
    // A hundred rounds with 50 ms sleeps bound the wait at about five seconds plus the idle time.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(50)
    }
    return false
}

/** The Intent that [activity] started last, or null. */
fun started(activity: android.app.Activity): Intent? = shadowOf(activity).nextStartedActivity

/** The class name of the activity that [activity] started last. */
fun startedClass(activity: android.app.Activity): String? = started(activity)?.component?.className

fun click(activity: android.app.Activity, id: Int) = activity.findViewById<android.view.View>(id).performClick()
