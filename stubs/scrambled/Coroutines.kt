// Stand-in: coroutine and Koin helpers that no registry serves under these names; each hands on to
// kotlinx.coroutines or Koin.
package u7c72u8836u9c45u77e1.u9c45u7229u9f15u98b1u9b1au9f15

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import u9dd9u9f98.u8836u9c45u9f15.u9b1au9f15u9f15u8836
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

object u7ac8u77e1u8836u9b1au9c45 {
    /** A coroutine scope on [context]. */
    fun 蠶鱅鼕(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Launches [block] in [scope]; the result cancels it. */
    fun 爩齇(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = u9b1au9f15u9f15u8836(scope.launch(block = block))

    /** The activity's Koin view model of [clazz]. */
    fun <T : ViewModel> 鱅貜簾貜颱癵(activity: ComponentActivity, clazz: KClass<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
        activity.getViewModel(qualifier = qualifier, clazz = clazz, parameters = parameters)
}
