/*
 * Koin calls invoke with a scope and definition parameters, and each call returns a freshly
 * constructed SettingsParams.
 */
package app.viewmodel.factory

import app.core.ui.main.data.SettingsParams
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This class creates [SettingsParams] instance using Koin DI
 */
object SettingsViewModelFactory : Function2<Scope, DefinitionParameters, SettingsParams> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsParams {
        // remoteDataSource is looked up in the scope by its type; the passed parameters are
        // ignored.
        return SettingsParams(remoteDataSource = scope.get())
    }
}
