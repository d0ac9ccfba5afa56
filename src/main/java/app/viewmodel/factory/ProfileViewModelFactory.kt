/*
 * Koin calls invoke with a scope and definition parameters, and each call returns a freshly
 * constructed ProfileViewModel.
 */
package app.viewmodel.factory

import app.core.ui.main.data.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This class creates [ProfileViewModel] instance using Koin DI
 */
object ProfileViewModelFactory : Function2<Scope, DefinitionParameters, ProfileViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileViewModel {
        // remoteDataSource is resolved from the scope by its type; the passed parameters are never
        // read.
        return ProfileViewModel(remoteDataSource = scope.get())
    }
}
