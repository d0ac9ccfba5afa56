/*
 * A confirm dialog whose listener runs after the dialog has closed; setting a new listener
 * replaces the old one.
 */
package com.dormevo.calendar.creation.dialog

import android.content.Context

/** Revoke-agreement confirmation. */
class ZSDeleteUserDialog(context: Context) : ZSBaseDialog(context, "撤销协议", "撤销后将清除本地数据并退出应用，确定撤销吗？") {
    fun interface OnClickListen {
        fun onSure()
    }

    fun setSureListen(listen: OnClickListen) = dismissThen(listen::onSure)
}
