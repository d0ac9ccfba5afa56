package app.viewmodel.factory

import com.dormevo.calendar.creation.vm.ZSFeedbackViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * This class creates [ZSFeedbackViewModel] instance using Koin DI
 */
object FeedbackViewModelFactory : Function2<Scope, DefinitionParameters, ZSFeedbackViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ZSFeedbackViewModel {
        // feedbackTRepository is resolved from the scope by its type. Any values passed as parameters are
        // ignored.
        return ZSFeedbackViewModel(feedbackTRepository = scope.get())
    }
}
