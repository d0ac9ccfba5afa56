package app.viewmodel.factory

import app.core.data.layer.datasource.FeedbackParams
import app.remote.datasource.ZSRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin definition: builds FeedbackParams on top of the scoped remote data source.
val PageViewModelFactory: Function2<Scope, DefinitionParameters, FeedbackParams> = { scope, _ ->
    FeedbackParams(
        scope.get<ZSRemoteDataSource>(),
    )
}
