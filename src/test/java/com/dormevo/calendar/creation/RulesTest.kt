/*
 * Checks the helpers the screens rely on: click throttling, wind and AQI mappings, network
 * detection, version comparison, shichen boundaries, weekday parsing and the stored city list.
 * Each helper is called directly, with the application context for views and a shadowed
 * ConnectivityManager for the network state. In the city test the order of the calls matters,
 * since each add, update and delete changes the list that the next call sees.
 */
package com.dormevo.calendar.creation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.dormevo.calendar.creation.adapter.TimeParameterRepository
import com.dormevo.calendar.creation.bean.AdressManagerBean
import com.dormevo.calendar.creation.ui.home.QQHomeCityWeatherWWFragmentInitView6OnRefreshRunnable
import com.dormevo.calendar.creation.util.AppSizeUtils
import com.dormevo.calendar.creation.util.CityUtils
import com.dormevo.calendar.creation.util.DateUtils
import com.dormevo.calendar.creation.util.RxUtils
import com.dormevo.calendar.creation.util.WeatherTools
import com.dormevo.calendar.creation.util.getAqiIndexColor
import com.dormevo.calendar.creation.util.getWindLevel
import com.dormevo.calendar.creation.util.isInternetAvailable
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The small calls, and the rules the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun doubleClickDropsASecondTapWithinTheWindow() {
        val view = View(app)
        var taps = 0
        // doubleClick drops a second tap that comes within its window; the real 1.1 s sleep lets
        // the third tap through, so the window is shorter than that.
        RxUtils.doubleClick(view, object : RxUtils.OnEvent {
            override fun onEventClick() { taps++ }
        })
        view.performClick()
        view.performClick()
        assertEquals(1, taps)
        Thread.sleep(1100)
        view.performClick()
        assertEquals(2, taps)
    }

    @Test
    fun smallCalls() {
        // Speeds map to wind levels in bands: 6 gives level 2, the step from 102 to 103 crosses
        // from 10 to 11, and 118 gives 12.
        assertEquals(listOf(0, 1, 2, 10, 11, 11, 12), listOf(0, 1, 6, 102, 103, 117, 118).map { getWindLevel(it) })
        assertEquals(android.graphics.Color.parseColor("#F8D800"), getAqiIndexColor("良"))
        // An unknown label gets the same colour as the worst band.
        assertEquals(getAqiIndexColor("严重污染"), getAqiIndexColor("未知"))

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Capabilities with no transport type count as offline, and adding Wi-Fi alone is enough
        // to count as online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        assertFalse(isInternetAvailable())
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        assertTrue(isInternetAvailable())

        val layout = SmartRefreshLayout(app).apply { isRefreshing = true }
        QQHomeCityWeatherWWFragmentInitView6OnRefreshRunnable(layout).run()
        assertFalse(layout.isRefreshing)
        // A null layout makes run fail rather than being skipped.
        assertTrue(runCatching { QQHomeCityWeatherWWFragmentInitView6OnRefreshRunnable(null).run() }.isFailure)
    }

    @Test
    fun aqiBandsVersionsAndShichenBoundaries() {
        // Both ends of each band are checked, 50 and 51, 100 and 101 and so on, so each upper
        // bound belongs to the lower band.
        val bands = listOf(0, 50, 51, 100, 101, 150, 151, 200, 201, 300, 301).map { WeatherTools.getAirQualityText(it, 2) }
        assertEquals(listOf("优", "优", "良", "良", "轻度污染", "轻度污染", "中度污染", "中度污染", "重度污染", "重度污染", "严重污染"), bands)
        assertEquals(R.drawable.shape_rectangle_serious, WeatherTools.getAqiIndexBg(301))
        assertEquals(getAqiIndexColor("重度污染"), WeatherTools.getAqiIndexColor(201))

        // Versions compare part by part as numbers, so 1.10 is newer than 1.2, while 1.0 against
        // 1.0.0 and an older version are not updates.
        assertTrue(AppSizeUtils.isUpdata("1.0.0", "1.0.1") && AppSizeUtils.isUpdata("1.2", "1.10"))
        assertFalse(AppSizeUtils.isUpdata("1.0.0", "1.0") || AppSizeUtils.isUpdata("1.0.1", "1.0.0"))

        // getTimeParameter's result is shifted by one to index hourNames, so 23:00 already lands
        // in 子, 01:00 in 丑 and 03:00 in 寅, each branch starting at an odd hour.
        fun branch(time: String) = TimeParameterRepository.hourNames[TimeParameterRepository.getTimeParameter(time) + 1]
        assertEquals(listOf("亥", "子", "子", "丑", "丑", "寅", "午"), listOf("22:59", "23:00", "00:59", "01:00", "02:59", "03:00", "12:00").map { branch(it) })
        assertEquals("周一", DateUtils.getWeekDay("2026-12-14"))
        // An unparsable date gives an empty string rather than an exception.
        assertEquals("", DateUtils.getWeekDay("bad"))
    }

    @Test
    fun cityListChanges() {
        assertTrue(CityUtils.addCity(110000, "北京", true))
        // An id that is already stored is refused, even with a different default flag.
        assertFalse(CityUtils.addCity(110000, "北京", false))
        assertTrue(CityUtils.addCity(310000, "上海", false))
        val shanghai = CityUtils.getSelectCitys()[1]
        // updateCity makes the given city the default and clears the flag on the other one, and a
        // second call on the city that is already the default returns false.
        assertTrue(CityUtils.updateCity(shanghai))
        assertFalse(CityUtils.updateCity(shanghai))
        assertEquals(listOf(false, true), CityUtils.getSelectCitys().map { it.isDefault })
        // Deleting a city that isn't in the list returns false.
        assertFalse(CityUtils.deleteCity(AdressManagerBean(1, "无")))
        assertTrue(CityUtils.deleteCity(shanghai))
        assertEquals("香港", CityUtils.findCityById("810000"))
        // The search trims the query and returns pairs of id and name.
        assertEquals(listOf(440100 to "广州"), CityUtils.searchCity(" 广州 "))
    }
}
