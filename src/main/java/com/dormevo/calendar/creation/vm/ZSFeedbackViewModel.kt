/*
 * Exposes the injected feedback parameters and a mutable string stream for observers.
 */
package com.dormevo.calendar.creation.vm

import calendar.core.data.source.repository.FeedbackParams
import com.dormevo.calendar.creation.vm.base.ZSBaseViewModel
import androidx.lifecycle.MutableLiveData

class ZSFeedbackViewModel(val feedbackTRepository: FeedbackParams) : ZSBaseViewModel() {
    /**
     * Starts with no value, so observers get nothing until a string is set.
     */
    val feedbackLiveData = MutableLiveData<String>()

}
