package com.dormevo.calendar.creation.vm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleObserver

open class ZSBaseViewModel : ViewModel(), LifecycleObserver {
    // Runs the block in the view model's scope on the main dispatcher
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        // viewModelScope is cancelled when the view model is cleared, ending every launched block.
        return viewModelScope.launch { block() }
    }
}
