/*
 * Shows the agreement dialog and reports the user's choice through the callback; exactly one of
 * onAgree or onDelay runs, each after the dialog has closed.
 */
package com.dormevo.calendar.creation.ui.splash

import android.app.Activity
import com.dormevo.calendar.creation.dialog.ZSBaseDialog

/** The first run's user agreement and privacy policy: agree or disagree. */
object AgreementDialog {
    interface AgreementCallBack {
        fun onAgree()
        fun onDelay()
    }

    fun showAgreementDialog(activity: Activity, callBack: AgreementCallBack) {
        val dialog = object : ZSBaseDialog(
            activity, "用户协议与隐私政策",
            "欢迎使用！请阅读《用户协议》与《隐私政策》，同意后开始使用本应用。", "同意", "不同意"
        ) {
            init {
                dismissThen(callBack::onAgree)
                onCancel = callBack::onDelay
            }
        }
        // Back presses and outside taps cannot close it, so only the two buttons end it.
        dialog.setCancelable(false)
        dialog.show()
    }
}
