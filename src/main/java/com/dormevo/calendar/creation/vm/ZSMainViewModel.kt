/*
 * A view model on the shared base class that receives settings parameters when built.
 */
package com.dormevo.calendar.creation.vm

import calendar.core.data.source.repository.SettingsParams
import com.dormevo.calendar.creation.vm.base.ZSBaseViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Without val, mainTRepository is usable only in init blocks and property initializers.
 */
class ZSMainViewModel(mainTRepository: SettingsParams) : ZSBaseViewModel() {

    init {
        // Created but not kept
        MutableLiveData<Any>()
    }

}
