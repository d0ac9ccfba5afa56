// Stand-in: an activity starter under a name no registry serves.
package u7229u98b1.u8836u9c45u9f15.u8836u9c45u9f15.u7c72u8836u9c45u77e1

import android.content.Context
import android.content.Intent
import java.io.Serializable

object u8836u9c45u9f15 {
    /** Starts [activity] with [params] as its extras. */
    fun 鬚鬚鷙貜籲(context: Context, activity: Class<*>, params: Array<Pair<String, Serializable?>>) {
        val intent = Intent(context, activity)
        params.forEach { (key, value) -> intent.putExtra(key, value) }
        context.startActivity(intent)
    }
}
