// Stand-in for the AMap location SDK (com.amap.api.location), a device service that no registry serves. This
// host has no location device, so every startLocation answers a failed AMapLocation through the listener.
package com.amap.api.location

import android.content.Context
import android.os.Handler
import android.os.Looper

class AMapLocation(val errorCode: Int, val errorInfo: String?) {
    var province: String? = null
    var city: String = ""
    var district: String? = null
    var adCode: String? = null
}

fun interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}

class AMapLocationClientOption {
    enum class AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    var locationMode = AMapLocationMode.Hight_Accuracy
    var isOnceLocation = false
    var isOnceLocationLatest = false
    var isNeedAddress = true
    var httpTimeOut = 30000L
}

class AMapLocationClient(context: Context?) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: AMapLocationListener? = null
    private var started = false

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    /**
     * Options are ignored here, unlike the AMap SDK, which applies them to later location
     * requests.
     */
    fun setLocationOption(option: AMapLocationClientOption) {}

    fun startLocation() {
        started = true
        handler.post { if (started) listener?.onLocationChanged(AMapLocation(12, "no location device")) }
    }

    fun stopLocation() {
        started = false
    }
}
