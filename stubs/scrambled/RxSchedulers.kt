// Stand-in: RxJava 1's computation scheduler under a name no registry serves.
package u8c9cu9b1au9dd9.u7229u98b1

import rx.Scheduler
import rx.schedulers.Schedulers

object u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e {
    object 鬚鬚鷙貜籲 {
        val 蠶鱅鼕: Scheduler get() = Schedulers.computation()
    }
}
