// Stand-in: library names that no registry serves under these names (a live-data holder, the view models'
// marker interface); each hands on to androidx.lifecycle.
package u7c72u8836u9c45u77e1.u8836u7229u7ac8u7cf4u9b1au7c72u9b1a

import androidx.lifecycle.MutableLiveData

typealias u8c9cu8c9cu7cf4u8836u9f15u8836u7cf4<T> = MutableLiveData<T>

interface u9b1au8836u77e1u7cf4_2
