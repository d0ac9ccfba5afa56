/*
 * Walks the start-up path under Robolectric. It goes from the launcher intent through the
 * agreement dialog on SplashActivityZs to MainActivity and its city title. The agreement choice is
 * stored as agreement_status in the app_config preferences, and that flag decides whether a later
 * launch skips the dialog. MainActivity is also driven through the city_select and
 * city_select_change events that the city manager posts.
 */
package com.dormevo.calendar.creation

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dormevo.calendar.creation.bean.MessageEvent
import com.dormevo.calendar.creation.ui.MainActivity
import com.dormevo.calendar.creation.ui.adress.QQCityManagerWWActivity
import com.dormevo.calendar.creation.util.CityUtils
import com.dormevo.calendar.creation.ui.splash.SplashActivityZs
import com.dormevo.calendar.creation.util.MmkvTUtil
import com.dormevo.calendar.creation.util.SPUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The launcher intent, the agreement, MainActivity after 3 s, locating the first city. Also the README's start. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun agreeingOpensMainActivityWhichLocatesTheFirstCity() {
        startServer()
        val context = RuntimeEnvironment.getApplication()
        // Starts the splash from the real launcher intent, which shows the manifest makes
        // SplashActivityZs the entry point.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java, launcher).setup().get()
        // Waits until the agreement text is stored under user_agreement before the dialog's button
        // is tapped.
        assertTrue(idleUntil { MmkvTUtil.getString("user_agreement") != null })

        // Tapping tv_sure must save agreement_status as true in the app_config preferences.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(SPUtils.getInstance("app_config").getBoolean("agreement_status", false))
        // Idling three seconds of main-looper time runs the splash delay, after which MainActivity
        // must be the next started activity.
        shadowOf(splash.mainLooper).idleFor(Duration.ofSeconds(3))
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val city = main.findViewById<TextView>(R.id.tv_city)
        // no location device here: the AMap stand-in fails, the IP lookup answers 110000
        assertTrue(idleUntil { city.text == "北京" })
        // Prints where the run landed for anyone reading the test log. It asserts nothing.
        println("Landed on ${main.javaClass.simpleName}: city ${city.text}, tools page ${main.supportFragmentManager.fragments}")
        click(main, R.id.tv_city)
        assertEquals(QQCityManagerWWActivity::class.java.name, startedClass(main))
    }

    @Test
    fun disagreeingClosesTheAppAndLaterRunsSkipTheDialog() {
        val first = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        // Cancelling is expected to finish the splash and leave agreement_status unset, which
        // reads as false.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(first.isFinishing)
        assertFalse(SPUtils.getInstance("app_config").getBoolean("agreement_status", false))

        // Setting the flag directly plays a user who already agreed. ShadowDialog.reset clears the
        // first dialog, so a null latest dialog proves that no new one was shown.
        SPUtils.getInstance("app_config").put("agreement_status", true)
        ShadowDialog.reset()
        val later = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        shadowOf(later.mainLooper).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, startedClass(later))
    }

    @Test
    fun mainShowsTheDefaultCityAndAnswersTheCityManagersEvents() {
        CityUtils.addCity(110000, "北京", true)
        CityUtils.addCity(310000, "上海", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val city = main.findViewById<TextView>(R.id.tv_city)
        assertEquals("北京", city.text)
        // 440100 is not in the stored list, yet the title is expected to read 广州 from the code
        // alone.
        EventBus.getDefault().post(MessageEvent(440100, "city_select"))
        assertEquals("广州", city.text)
        // After updateCity, city_select_change is expected to make the title show 上海, so its -1 id
        // plays no part in the shown name.
        CityUtils.updateCity(CityUtils.getSelectCitys()[1])
        EventBus.getDefault().post(MessageEvent(-1, "city_select_change"))
        assertEquals("上海", city.text)
        main.finish()
    }
}
