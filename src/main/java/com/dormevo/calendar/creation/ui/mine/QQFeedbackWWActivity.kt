/*
 * Lets the user send feedback text. send checks the text, calls the feedback repository inside the
 * view model's launchUI and routes the answer. A success goes to feedbackLiveData, whose observer
 * shows it and closes the screen. An error only shows a toast and leaves the text in place for
 * another try.
 */
package com.dormevo.calendar.creation.ui.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.FeedbackBean
import com.dormevo.calendar.creation.bean.base.ResultData
import com.dormevo.calendar.creation.ui.base.BaseVMWWActivity
import com.dormevo.calendar.creation.util.StatusBarUtil
import com.dormevo.calendar.creation.util.ToastUtils
import com.dormevo.calendar.creation.vm.ZSFeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Sends the typed feedback; the server's answer is shown, and the screen closes on success. */
class QQFeedbackWWActivity : BaseVMWWActivity<ZSFeedbackViewModel>() {
    override fun setLayoutId() = R.layout.activity_feedback

    override fun initVM(): ZSFeedbackViewModel = getViewModel()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btn_send).setOnClickListener { send() }
    }

    override fun initData() {}

    override fun startObserve() {
        // Registered after the views exist; it runs once send stores a success value.
        mViewModel.feedbackLiveData.observe(this) {
            ToastUtils.showShort(it)
            finish()
        }
    }

    private fun send() {
        // Trimmed, so text made only of spaces counts as empty.
        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.showShort("请输入反馈内容")
            return
        }
        mViewModel.launchUI {
            // An exception without a message falls back to a generic failure text.
            when (val result = mViewModel.feedbackTRepository.sendFeedback(FeedbackBean(content))) {
                is ResultData.Success -> mViewModel.feedbackLiveData.value = result.data
                is ResultData.Error -> ToastUtils.showShort(result.exception.message ?: "提交失败")
            }
        }
    }
}
