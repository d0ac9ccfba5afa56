/*
 * Koin calls invoke with a scope and definition parameters, and each call returns a freshly
 * constructed ZSWeatherViewModel.
 */
package app.viewmodel.factory

import com.dormevo.calendar.creation.vm.ZSWeatherViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This class creates [ZSWeatherViewModel] instance using Koin DI
 */
object WeatherViewModelFactory : Function2<Scope, DefinitionParameters, ZSWeatherViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ZSWeatherViewModel {
        // weatherTRepository is resolved from the scope by its type, so it must be registered
        // there; parameters go unread.
        return ZSWeatherViewModel(weatherTRepository = scope.get())
    }
}
