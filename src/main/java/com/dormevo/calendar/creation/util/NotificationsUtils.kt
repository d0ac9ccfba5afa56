/*
 * Reports whether the app may post notifications, using a reflective query to the notification
 * service on API 26 and up or the app-ops check below that. Both paths take the package name and
 * uid from the context and call hidden framework members by name, so the answer depends on those
 * names being present. A separate check reads one channel's importance, and a tracker is run
 * before each permission check.
 */
package com.dormevo.calendar.creation.util

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import u7c72u8836u9c45u77e1.u9dd9u9f98.u8836u9c45u9f15.NotificationTracker

/**
 * description ： 通知栏的工具
 */

object NotificationsUtils {

    fun areNotificationsEnabled(context: Context): Boolean {
        // Runs on every call, before the version branch, so both paths trigger it.
        NotificationTracker(context).track()


        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isEnableV26(context)
        } else {
            isEnableV19(context)
        }
    }



    /**
     * 8.0以上获取通知栏权限
     */
    @TargetApi(26)
    private fun isEnableV26(context: Context): Boolean {
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Gets the manager's backing service object so the per-package query can be invoked
            // with this app's package and uid.
            val sServiceField = notificationManager.javaClass.getDeclaredMethod("getService")
            sServiceField.setAccessible(true)
            val sService = sServiceField.invoke(notificationManager)
            val method = sService.javaClass.getDeclaredMethod("areNotificationsEnabledForPackage", String::class.java, Integer.TYPE)
            method.setAccessible(true)
            return method.invoke(sService, pkg, uid) as Boolean
        } catch (e: Exception) {
            // Any reflection failure here reports notifications as enabled, the opposite default
            // from the pre-26 path.
            return true
        }

    }

    /**
     * 8.0以下获取通知栏权限
     */
    private fun isEnableV19(context: Context): Boolean {
        val CHECK_OP_NO_THROW = "checkOpNoThrow"
        val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid
        try {
            val appOpsClass = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String::class.java)
            val opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION)
            // The field is static, so the argument passed to get is ignored and the result is the
            // op's integer code.
            val value = opPostNotificationValue.get(Int::class.java) as Int
            return checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * 检测渠道是否开启
     */
    fun checkNotificationsChannelEnabled(context: Context,imChannelId: String?): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = notificationManager.getNotificationChannel(imChannelId)
        // A channel that does not exist counts as disabled, as does one whose importance is none.
        return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE

    }

}
