/*
 * Checks how LocationUtils turns a located result into its shared city state and code, and checks
 * the notification channel. Location results are fed straight into the listener, and the IP lookup
 * is pointed at a MockWebServer through a system property. Because LocationUtils.instance is
 * shared, every check resets or restores what it touched.
 */
package com.dormevo.calendar.creation

import com.amap.api.location.AMapLocation
import com.dormevo.calendar.creation.service.ZSFrontNotify
import com.dormevo.calendar.creation.util.LocationUtils
import com.dormevo.calendar.creation.util.NotificationsUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Observer

/** LocationUtils' answers, and the notification channel. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    /**
     * One shared instance for all tests, so each helper call resets the state before it acts.
     */
    private val location = LocationUtils.instance

    private fun located(city: String, adCode: String?, errorCode: Int = 0): Pair<Int, String?> {
        // -1 marks that no answer has arrived, so a 0 or 1 afterwards can only come from the
        // listener call below.
        location.city.state = -1
        // Calls the listener directly with a built AMapLocation, so no location service has to
        // run.
        location.mLocationListener.onLocationChanged(AMapLocation(errorCode, null).also {
            it.province = "省"
            it.city = city
            it.adCode = adCode
        })
        return location.city.state to location.city.code
    }

    @Test
    fun amapResultsSetTheCityOrFail() {
        // A missing adCode and a nonzero errorCode are both expected to give state 0.
        assertEquals(0, located("杭州", null).first)
        assertEquals(0, located("杭州", "330100", 12).first)
        assertEquals(1 to "330100", located("杭州", "330100"))
        // Hong Kong and Macau codes such as 810001 are expected to come back as 810000 and 820000,
        // while other cities keep their adCode.
        assertEquals(1 to "810000", located("香港特别行政区", "810001"))
        assertEquals(1 to "820000", located("澳门特别行政区", "820001"))
    }

    @Test
    fun ipLookupParsesTheReplyAndFailsOnAMalformedOne() {
        val server = MockWebServer()
        // The lookup URL is read from a system property. It is pointed here at the mock server and
        // reset in finally.
        System.setProperty("ip.location.url", server.url("/cityjson").toString())
        var notified = 0
        val observer = Observer { _, _ -> notified++ }
        location.setObserver(observer)
        try {
            // The cid 310000 in this reply is expected to resolve to 上海 with state 1.
            server.enqueue(MockResponse().setBody("""var returnCitySN = {"cip": "1.2.3.4", "cid": "310000"};"""))
            location.getIpLocation()
            assertTrue(idleUntil { notified == 1 })
            assertEquals(1 to "上海", location.city.state to location.city.city)
            // A truncated reply must still notify the observer, this time with state 0.
            server.enqueue(MockResponse().setBody("""var returnCitySN = {"cid": ;"""))
            location.getIpLocation()
            assertTrue(idleUntil { notified == 2 })
            assertEquals(0, location.city.state)
        } finally {
            // Removing the observer keeps later lookups from counting into this test's counter.
            location.deleteObserver(observer)
            System.setProperty("ip.location.url", "http://127.0.0.1:8866/cityjson?ie=utf-8")
            server.shutdown()
        }
    }

    @Test
    fun notificationChannelIsCreatedAndChecked() {
        val app = RuntimeEnvironment.getApplication()
        // After showNotification, the channel Notifa is expected to be enabled, and an unknown
        // channel id is expected to report disabled.
        ZSFrontNotify.showNotification(app)
        assertNotNull(ZSFrontNotify.builder)
        assertTrue(NotificationsUtils.checkNotificationsChannelEnabled(app, "Notifa"))
        assertFalse(NotificationsUtils.checkNotificationsChannelEnabled(app, "other"))
    }
}
