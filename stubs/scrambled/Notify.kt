// Stand-in: a notification builder and a no-op notification tracker under names no registry serves; the
// builder hands on to androidx.core's NotificationCompat.Builder.
package u7c72u8836u9c45u77e1.u9dd9u9f98.u8836u9c45u9f15

import android.content.Context
import androidx.core.app.NotificationCompat

@Suppress("DEPRECATION")
class NotificationBuilder(context: Context?, channelId: String?) : NotificationCompat.Builder(context!!) {
    init {
        channelId?.let { setChannelId(it) }
    }
}

/** Sends nothing anywhere. */
class NotificationTracker(context: Context) {
    fun track() {}
}
