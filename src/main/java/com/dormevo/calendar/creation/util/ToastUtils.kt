/*
 * Shows short or long toasts with the application context from WWMyApplication, so a caller needs
 * no Activity to show a message.
 */
package com.dormevo.calendar.creation.util

import android.widget.Toast
import com.dormevo.calendar.creation.app.WWMyApplication

/** Toasts shown with the application context. */
object ToastUtils {

    fun showShort(text: CharSequence) {
        Toast.makeText(WWMyApplication.getContext(), text, Toast.LENGTH_SHORT).show()
    }

    fun showLong(text: CharSequence) {
        Toast.makeText(WWMyApplication.getContext(), text, Toast.LENGTH_LONG).show()
    }
}
