package app.viewmodel.factory

import app.core.data.layer.datasource.Repository
import app.remote.datasource.ZSRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition: builds the Repository on top of the scoped remote data source.
val ItemViewModelFactory: Function2<Scope, DefinitionParameters, Repository> = { scope, _ ->
    Repository(
        scope.get<ZSRemoteDataSource>(),
    )
}
