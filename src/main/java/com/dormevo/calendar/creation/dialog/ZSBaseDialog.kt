/*
 * Builds the common two-button dialog from one layout. Subclasses decide what confirm does by
 * setting onSure, while cancel always closes the dialog before it runs onCancel.
 */
package com.dormevo.calendar.creation.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.dormevo.calendar.creation.R

/** The shape the app's dialogs share: a title, a text, cancel and confirm. */
open class ZSBaseDialog(context: Context, title: String, content: String, sure: String = "确定", cancel: String = "取消") : Dialog(context) {
    /**
     * A no-op until it is set, so by default confirm neither acts nor closes the dialog.
     */
    protected var onSure: () -> Unit = {}
    protected var onCancel: () -> Unit = {}

    /** Confirm closes the dialog, then runs [action]. */
    protected fun dismissThen(action: () -> Unit) {
        onSure = {
            dismiss()
            action()
        }
    }

    init {
        setContentView(R.layout.dialog_common)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_sure).text = sure
        findViewById<TextView>(R.id.tv_cancel).text = cancel
        // The lambda reads onSure at click time, so assignments made in subclass init blocks,
        // which run after this one, still take effect.
        findViewById<View>(R.id.tv_sure).setOnClickListener { onSure() }
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            onCancel()
        }
    }
}
