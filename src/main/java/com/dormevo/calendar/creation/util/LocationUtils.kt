/*
 * Keeps one shared city result and tells registered Observers each time a lookup finishes, either
 * a one-shot location fix from the AMap client or an IP-based HTTP lookup. The singleton's
 * constructor sets up the AMap client for a single high-accuracy fix with address data, and
 * startLocation restarts it; its listener fills city and notifies. getIpLocation runs on OkHttp's
 * callback thread and posts what=1 (failure) or what=2 (parsed IpCityBean) to a main-looper
 * Handler, which updates the same city and notifies. In city, state 1 means success and 0 means
 * failure, so observers should be added with setObserver before a lookup starts.
 */
package com.dormevo.calendar.creation.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.dormevo.calendar.creation.app.WWMyApplication
import com.dormevo.calendar.creation.bean.CityBean
import com.dormevo.calendar.creation.bean.IpCityBean
import com.google.gson.Gson

import java.io.IOException
import java.util.Observable
import java.util.Observer

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Observers are only called after setChanged, so every notifyObservers here comes right after a
 * setChanged.
 */
class LocationUtils : Observable() {

    //声明AMapLocationClient类对象
    lateinit var mLocationClient: AMapLocationClient

    //声明AMapLocationClientOption对象
    lateinit var mLocationOption: AMapLocationClientOption

    /**
     * One object reused by every lookup, so a later result only overwrites the fields it sets; for
     * example, the IP path sets state and city but leaves province, district and code from any
     * earlier fix.
     */
    var city: CityBean = CityBean()

    companion object {

        // The first access runs the constructor, which builds the AMap client from the application
        // context, so that context must exist by then.
        val instance: LocationUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocationUtils() }

        val mHandler:Handler
        init {
            // Messages from the OkHttp thread are handled on the main looper, so city is changed
            // and observers are called on the main thread.
            mHandler = Handler(Looper.getMainLooper()
            ) { msg ->
                when (msg.what) {
                    1->{
                        instance.city.state = 0
                        instance.setChanged()
                        instance.notifyObservers()
                    }
                    2->{
                        val ipCityBean = msg.obj  as IpCityBean
                        // Looks up a city name from the cid returned by the IP service.
                        val s = CityUtils.findCityById(ipCityBean.cid)
                        Log.e("LocationUtils==", s!!)
                        instance.city.state = 1
                        instance.city.city = s
                        instance.setChanged()
                        instance.notifyObservers()
                    }
                }

                // Returning true marks the message as handled.
                true
            }
        }
    }

    /**
     * 声明定位回调监听器
     */
    var mLocationListener = AMapLocationListener { location -> //定位完成的回调
        //解析定位结果
        if (null != location) {
            //定位成功回调信息，设置相关消息
            if(location.errorCode == 0){
                Log.e("LocationUtils", "province:" + location.province + "=city:" + location.city + "=district" + location.district)

                // A fix with errorCode 0 but no adCode is still reported as a failure with state
                // 0.
                if (TextUtils.isEmpty(location.adCode)) {
                    city.state = 0
                    setChanged()
                    notifyObservers()
                } else {
                    // For these two regions only the city name and a fixed code are set; province
                    // and district keep their old values.
                    if (location.city.contains("香港")) {//特别行政区要单独设置
                        city.city = location.city
                        city.state = 1
                        city.code = "810000"
                    } else if (location.city.contains("澳门")) {//特别行政区要单独设置
                        city.city = location.city
                        city.state = 1
                        city.code = "820000"
                    } else {
                        city.province = location.province
                        city.city = location.city
                        city.district = location.district
                        city.state = 1
                        city.code = location.adCode
                    }
                    setChanged()
                    notifyObservers()
                }
            }else{
                //定位失败
                Log.e("LocationUtils","location Error, ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo)
                city.state = 0
                setChanged()
                notifyObservers()
            }
        }
        // Stops the client after every callback, whether the fix succeeded or failed;
        // startLocation restarts it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation()
        }
    }

    private fun init() {
        //初始化定位
        mLocationClient = AMapLocationClient(WWMyApplication.getContext())
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener)
        //初始化AMapLocationClientOption对象
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //获取一次定位结果
        mLocationOption.isOnceLocation = true
        //获取最近精度最高的一次定位结果
        mLocationOption.isOnceLocationLatest = true
        //设置是否返回地址信息
        mLocationOption.isNeedAddress = true

        //设置网络请求超时时间
        val HTTP_TIME_OUT = (10 * 1000).toLong()
        mLocationOption.httpTimeOut = HTTP_TIME_OUT
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption)
    }

    fun getIpLocation(){
        val okHttpClient = OkHttpClient()
        val builder = Request
            .Builder()
            .url(System.getProperty("ip.location.url", "http://pv.sohu.com/cityjson?ie=utf-8"))
        val call = okHttpClient.newCall(builder.build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mHandler.sendEmptyMessage(1)
            }

            override fun onResponse(call: Call, response: Response) {
                val ipJson = response.body?.string()
                Log.e("LocationUtils",ipJson!!)
                try {
                    // The body is expected as a script assignment, so the prefix and every
                    // semicolon are stripped; `var returnCitySN = {...};` becomes `{...}`.
                    if (!TextUtils.isEmpty(ipJson) && ipJson.contains("var returnCitySN = ")) {
                        val jsonString = ipJson.replace("var returnCitySN = ", "").replace(";", "")
                        Log.e("LocationUtils=", jsonString)
                        // Parsing malformed text throws here, and the catch below reports it as
                        // failure 1.
                        if (Gson().fromJson(jsonString, Any::class.java) is Any) {
                            val ipCityBean = Gson().fromJson(jsonString, IpCityBean::class.java)
                            val msg = Message.obtain();
                            msg.what = 2
                            msg.obj = ipCityBean
                            mHandler.sendMessage(msg)
                        } else {
                            mHandler.sendEmptyMessage(1)
                        }

                    } else {
                        mHandler.sendEmptyMessage(1)
                    }

                } catch (e: Exception) {
                    // Any exception in parsing or lookup is reported as failure, just like a
                    // network error.
                    mHandler.sendEmptyMessage(1)

                }
            }
        })
    }

    /**
     * 启动定位
     */
    fun startLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation()
            // Stopping first makes each call start a fresh single fix.
            mLocationClient.startLocation()
        }
    }

    fun setObserver(observer: Observer) {
        addObserver(observer)
    }

    /**
     * Kotlin runs initializers in the order they are declared, so mLocationListener is already
     * assigned when init() registers it.
     */
    init {
        init()
    }
}
