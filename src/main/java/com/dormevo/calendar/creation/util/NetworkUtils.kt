/*
 * Network helpers: isInternetAvailable reports whether the active network uses Wi-Fi, cellular or
 * Ethernet transport, and safeApiCall runs a suspending call and turns any thrown exception into
 * ResultData.Error.
 */
package com.dormevo.calendar.creation.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.dormevo.calendar.creation.app.WWMyApplication
import com.dormevo.calendar.creation.bean.base.ResultData

fun isInternetAvailable(): Boolean {
    val cm = WWMyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    var result = false
    if (cm != null) {
        // If there is no active network, the capabilities are null and the result stays false.
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        result = networkCapabilities?.let { nc ->
            nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    }
    return result
}

suspend fun <T> safeApiCall(block: suspend () -> ResultData<T>): ResultData<T> {
    return try {
        // A ResultData returned by the block, including its own Error, is passed through
        // unchanged; only thrown exceptions are wrapped.
        block()
    } catch (e: Exception) {
        ResultData.Error(e)
    }
}
