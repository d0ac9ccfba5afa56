/*
 * A two-step account-deletion prompt; any type other than 0 shows the second, final wording.
 */
package com.dormevo.calendar.creation.dialog

import android.content.Context

/** Cancel-account confirmation: type 0 asks first, type 1 asks again. */
class ZSDeleteDialog(context: Context, type: Int) : ZSBaseDialog(
    context, "注销账号",
    if (type == 0) "注销后将清除您在本应用的全部数据，是否继续？" else "再次确认：注销后数据无法恢复，确定注销吗？"
) {
    fun interface OnClickListen {
        fun onSure()
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setSurekListen(listen: OnClickListen) = dismissThen(listen::onSure)
}
