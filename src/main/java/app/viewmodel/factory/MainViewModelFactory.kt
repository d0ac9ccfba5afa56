package app.viewmodel.factory

import app.core.data.layer.datasource.SettingsParams
import com.dormevo.calendar.creation.vm.ZSMainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition: builds the main view model from the scoped SettingsParams.
val MainViewModelFactory: Function2<Scope, DefinitionParameters, ZSMainViewModel> =
    { scope, _ ->
        ZSMainViewModel(
            scope.get<SettingsParams>(),
        )
    }
