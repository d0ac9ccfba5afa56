// Stand-in: RxJava 1's throttle-first operator under a name no registry serves.
package u8c9cu9b1au9dd9.u9b1au98b1.u8836u9c45u9f15

import rx.internal.operators.OperatorThrottleFirst

typealias u9b1au9b1au9dd9u8c9cu7c72<T> = OperatorThrottleFirst<T>
