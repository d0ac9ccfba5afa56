/*
 * Prepares a notification builder shared across the process. showNotification stores the
 * Application, fetches the system NotificationManager, and picks the builder's constructor by API
 * level. From API 26, a low-importance channel is registered first and the builder is tied to its
 * id.
 */
package com.dormevo.calendar.creation.service

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.RemoteViews

import com.dormevo.calendar.creation.bean.DesktopWeatherBean
import com.dormevo.calendar.creation.R

import androidx.core.app.NotificationCompat

/**
 * Every field lives in this object, so its state is shared process-wide. builder and
 * notificationManager stay null until showNotification runs.
 */
object ZSFrontNotify {
    var application: Application? = null
    var notificationManager: NotificationManager? = null
    var builder: NotificationCompat.Builder? = null
    var remoteViews: RemoteViews? = null
    var desktopWeather: DesktopWeatherBean? = null
    var notification: Notification? = null

    fun showNotification(mApplication: Application) {
        application = mApplication
        notificationManager = application?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder on the next line reuses the id "Notifa", so both must change together.
            // The visible channel name comes from the app_name string.
            val channel = NotificationChannel(
                "Notifa",
                application?.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager!!.createNotificationChannel(channel)
            builder = NotificationCompat.Builder(application!!, "Notifa")
        } else {
            // Before API 26 there are no channels, so the builder gets no channel id.
            builder = NotificationCompat.Builder(application!!)
        }
    }

    /**
     * 实时天气
     */
    private fun getWeatherNofify() {

    }

    private fun getCalendarNotify() {


    }
}
