// Stand-in: SwipeRecyclerView's item-move listener under a name no registry serves.
package u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u7229u7ac8u7cf4u9b1au7c72u9b1a.u8836u9c45u9f15.u9f15u7229u7c3e

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener

typealias u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e = OnItemMoveListener
