// Stand-in: BaseRecyclerViewAdapterHelper 3's OnItemChildClickListener under a name no registry serves.
package u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u8836u9c45u9f15.u8836u9c45u9f15.u8836u9c45u9f15.u8836u9c45u9f15.u9b1au98b1

import com.chad.library.adapter.base.listener.OnItemChildClickListener

typealias u9b1au9b1au9dd9u8c9cu7c72 = OnItemChildClickListener
