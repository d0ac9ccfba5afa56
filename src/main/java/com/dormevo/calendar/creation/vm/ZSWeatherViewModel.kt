/*
 * Holds the injected ProfileViewModel publicly and offers an untyped LiveData that observers can
 * watch.
 */
package com.dormevo.calendar.creation.vm

import calendar.core.data.source.repository.ProfileViewModel
import com.dormevo.calendar.creation.vm.base.ZSBaseViewModel
import androidx.lifecycle.MutableLiveData

class ZSWeatherViewModel(val weatherTRepository: ProfileViewModel) : ZSBaseViewModel() {
    /**
     * It is typed as Any, so observers must cast whatever value is set.
     */
    val weatherLiveData = MutableLiveData<Any>()

}
