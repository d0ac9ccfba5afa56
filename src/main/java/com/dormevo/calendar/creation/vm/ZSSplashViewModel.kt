/*
 * Takes a splash repository without storing it and adds no members to the base class.
 */
package com.dormevo.calendar.creation.vm

import calendar.core.data.source.repository.SplashRepository
import com.dormevo.calendar.creation.vm.base.ZSBaseViewModel

class ZSSplashViewModel(splashTRepository: SplashRepository) : ZSBaseViewModel() {

}
