package com.dormevo.calendar.creation.vm

import calendar.core.data.source.repository.SettingsParams
import com.dormevo.calendar.creation.vm.base.ZSBaseViewModel
import u7c72u8836u9c45u77e1.u8836u7229u7ac8u7cf4u9b1au7c72u9b1a.u8c9cu8c9cu7cf4u8836u9f15u8836u7cf4

/**
 * The repository is a bare constructor parameter, readable only during initialization.
 */
class ZSMainViewModel(mainTRepository: SettingsParams) : ZSBaseViewModel() {

    init {
        // Created but not kept
        u8c9cu8c9cu7cf4u8836u9f15u8836u7cf4<Any>()
    }

}
