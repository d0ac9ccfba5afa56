package com.dormevo.calendar.creation.vm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import u7c72u8836u9c45u77e1.u8836u7229u7ac8u7cf4u9b1au7c72u9b1a.u9b1au8836u77e1u7cf4_2

open class ZSBaseViewModel : ViewModel(), u9b1au8836u77e1u7cf4_2 {
    // Runs the block in the view model's scope on the main dispatcher
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        // viewModelScope is cancelled when the view model is cleared, ending every launched block.
        return viewModelScope.launch { block() }
    }
}
