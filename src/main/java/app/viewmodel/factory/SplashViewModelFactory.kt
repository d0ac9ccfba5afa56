package app.viewmodel.factory

import app.core.data.layer.datasource.Repository
import com.dormevo.calendar.creation.vm.ZSSplashViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition: builds the splash view model from the scoped Repository.
val SplashViewModelFactory: Function2<Scope, DefinitionParameters, ZSSplashViewModel> =
    { scope, _ ->
        ZSSplashViewModel(
            scope.get<Repository>(),
        )
    }
