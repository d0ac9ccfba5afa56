// Stand-in: RxJava 1 names that no registry serves (scheduler type, throttle-first operator, lift and
// subscribe); each hands on to io.reactivex:rxjava.
package u8c9cu9b1au9dd9

import rx.Observable
import rx.Scheduler
import rx.Subscription

typealias u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2 = Scheduler

/** [source] passed through [operator]. */
fun <T> u9b1au9b1au9dd9u8c9cu7c72(source: Observable<T>, operator: Observable.Operator<T, T>): Observable<T> = source.lift(operator)

class u8836u9c45u9f15<T>(private val source: Observable<T>) {
    /** Subscribes [action] to every item. */
    fun 鬚鬚鷙貜籲(action: (T) -> Unit): Subscription = source.subscribe { action(it) }
}
