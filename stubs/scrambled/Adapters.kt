// Stand-in: BaseRecyclerViewAdapterHelper 3's adapter and item-child click listener under names no registry
// serves.
package u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15.u8836u9c45u9f15.u8836u9c45u9f15.u8836u9c45u9f15

import com.chad.library.adapter.base.BaseQuickAdapter

typealias u8836u9c45u9f15<T, VH> = BaseQuickAdapter<T, VH>
