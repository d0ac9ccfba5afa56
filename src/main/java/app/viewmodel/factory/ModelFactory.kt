package app.viewmodel.factory

import app.remote.datasource.ZSRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition: creates the remote data source without dependencies.
val ModelFactory: Function2<Scope, DefinitionParameters, ZSRemoteDataSource> = { _, _ ->
    ZSRemoteDataSource()
}
