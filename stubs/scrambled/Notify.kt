// Stand-in: a notification tracker under a name no registry serves; it sends nothing anywhere.
package u7c72u8836u9c45u77e1.u9dd9u9f98.u8836u9c45u9f15

import android.content.Context

class NotificationTracker(context: Context) {
    fun track() {}
}
