/*
 * Opens several screens under Robolectric and checks what they show or do when tapped.
 * RecyclerViews don't lay out on their own here, so each list goes through the layout helper
 * before its view holders are read. The feedback test starts the local server and waits on the
 * main looper, because the reply to a send comes back asynchronously.
 */
package com.dormevo.calendar.creation

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormevo.calendar.creation.bean.TimeParameterBean
import com.dormevo.calendar.creation.ui.QQManageSpaceWWActivity
import com.dormevo.calendar.creation.ui.adress.QQCitySelectWWActivity
import com.dormevo.calendar.creation.ui.air.QQAQIIndexWWActivity
import com.dormevo.calendar.creation.ui.home.QQHourYJDetailWWActivity
import com.dormevo.calendar.creation.ui.mine.QQAboutUsWWActivity
import com.dormevo.calendar.creation.ui.mine.QQFeedbackWWActivity
import com.dormevo.calendar.creation.util.CityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** City select, about, AQI bands, hour detail, manage space, feedback. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private fun layout(recycler: RecyclerView): RecyclerView {
        // The fixed 1080 by 10000 frame is tall enough that the rows these tests read get bound,
        // so findViewHolderForAdapterPosition finds them.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 10000)
        return recycler
    }

    @Test
    fun citySelectSearchesTheTableAndAddsThePickedCity() {
        val activity = Robolectric.buildActivity(QQCitySelectWWActivity::class.java).setup().get()
        // Typing filters the list at once, and this name must match exactly one row.
        activity.findViewById<EditText>(R.id.et_search).setText("上海")
        val recycler = layout(activity.findViewById(R.id.rcv_city))
        assertEquals(1, recycler.adapter!!.itemCount)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the match stores that city as the only selected one and closes the screen.
        assertEquals(310000, CityUtils.getSelectCitys().single().cityId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aboutAqiHourDetailAndManageSpaceShowTheirContent() {
        val about = Robolectric.buildActivity(QQAboutUsWWActivity::class.java).setup().get()
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.tv_version).text)
        about.findViewById<ImageView>(R.id.iv_back).performClick()
        assertTrue(about.isFinishing)

        val aqi = Robolectric.buildActivity(QQAQIIndexWWActivity::class.java).setup().get()
        val bands = layout(aqi.findViewById(R.id.rcv_aqi_index))
        assertEquals(6, bands.adapter!!.itemCount)
        val first = bands.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("0-50优", first.findViewById<TextView>(R.id.txt_left_top).text)
        // The bottom text is compared with a string resource looked up by its raw id.
        assertEquals(aqi.getString(2131755052), first.findViewById<TextView>(R.id.txt_left_bottom).text)

        // actionStart only fires an intent from aqi; the detail screen is built from that captured
        // intent and shows one row per bean passed.
        QQHourYJDetailWWActivity.actionStart(aqi, arrayListOf(TimeParameterBean(gan = "甲", hour = "子"), TimeParameterBean(gan = "乙", hour = "丑")))
        val detail = Robolectric.buildActivity(QQHourYJDetailWWActivity::class.java, started(aqi)).setup().get()
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.rcv_hour).adapter!!.itemCount)

        // The manifest must name this activity as the manage-space screen, and building it checks
        // only that it starts without throwing.
        assertEquals(QQManageSpaceWWActivity::class.java.name, RuntimeEnvironment.getApplication().applicationInfo.manageSpaceActivityName)
        Robolectric.buildActivity(QQManageSpaceWWActivity::class.java).setup()
    }

    @Test
    fun feedbackRefusesEmptyTextAndSendsThroughTheServer() {
        startServer()
        val activity = Robolectric.buildActivity(QQFeedbackWWActivity::class.java).setup().get()
        // With empty content the send is refused with a toast.
        click(activity, R.id.btn_send)
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.et_content).setText("时辰页很好用")
        click(activity, R.id.btn_send)
        // The activity only finishes after the server's reply arrives, so the looper is idled
        // until then.
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }
}
