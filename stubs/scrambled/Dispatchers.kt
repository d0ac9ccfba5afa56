// Stand-in: the main-thread dispatcher and a cancellable job under names no registry serves; they hand on to
// kotlinx-coroutines-android.
package u9dd9u9f98.u8836u9c45u9f15

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object u8c9cu77e1u98b1 {
    fun 蠶鱅鼕() = Dispatchers.Main
}

class u9b1au9f15u9f15u8836(private val job: Job) {
    /** Cancels the coroutine. */
    fun 齇籲鱅蠶籲竈鬚颱癵(cause: CancellationException?) = job.cancel(cause)
}
