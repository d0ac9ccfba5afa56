/*
 * Checks what each list adapter writes into its rows, under Robolectric. The bind helper puts an
 * adapter into a RecyclerView, gives it the items and lays it out tall enough that every row has a
 * bound view holder. The tests then read texts, text colours, visibility, alpha and FlowLayout
 * child counts from the row views by id. Inputs are picked so the expected values can be traced:
 * AQI 160 falls in the 中度 band, and 2026-12-16 is a Wednesday. The hour-based expectations are
 * computed at run time, so the checks hold in any time zone and at any time of day.
 */
package com.dormevo.calendar.creation

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dormevo.calendar.creation.adapter.TimeParameterRepository
import com.dormevo.calendar.creation.adapter.WWAQIIndexAdapter
import com.dormevo.calendar.creation.adapter.WWAqi24HourAdapter
import com.dormevo.calendar.creation.adapter.WWAqi5DayAdapter
import com.dormevo.calendar.creation.adapter.WWHealthParameterAdapter
import com.dormevo.calendar.creation.adapter.WWHourAdapter
import com.dormevo.calendar.creation.adapter.WWHourYJAdapter
import com.dormevo.calendar.creation.adapter.WWLiveIndexAdapter
import com.dormevo.calendar.creation.adapter.WWQualityParameterAdapter
import com.dormevo.calendar.creation.adapter.WWWeather15DayAdapter
import com.dormevo.calendar.creation.bean.AQIBean
import com.dormevo.calendar.creation.bean.HealthBean
import com.dormevo.calendar.creation.bean.LiveIndexBean
import com.dormevo.calendar.creation.bean.QualityParameterBean
import com.dormevo.calendar.creation.bean.TimeParameterBean
import com.dormevo.calendar.creation.bean.Weather15DayBean
import com.dormevo.calendar.creation.bean.weather.HFAirquality1dayBean
import com.dormevo.calendar.creation.bean.weather.MojiAqiForecastBean
import com.dormevo.calendar.creation.view.FlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.OffsetDateTime
import java.time.ZoneId

/** Each list adapter binds its rows. */
@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /**
     * Built once per test instance, because JUnit creates a new instance for each test method. It
     * serves only as the Context for the views.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The rows of [items] bound by [adapter]; text(i, id) reads row i's TextView. */
    private fun <T> bind(adapter: BaseQuickAdapter<T, *>, items: List<T>): (Int) -> View {
        val recycler = RecyclerView(activity)
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
        adapter.setList(items)
        // An exact 50000 px height lets the LinearLayoutManager create and bind all rows at once,
        // so even all 24 hourly rows have holders.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 50000)
        // The returned function looks the row up on each call. A position without a bound holder
        // fails on the !!.
        return { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aqiAdaptersShowBandsTimesAndBadges() {
        assertEquals("0-50优", bind(WWAQIIndexAdapter(), listOf(AQIBean("0-50优", "好", R.mipmap.aqi_icon_excellent)))(0).text(R.id.txt_left_top))

        val date = "2026-12-15T14:00:00+08:00"
        // Twenty-four identical hours with AQI 160, which is band 3, so the short status text is
        // 中度.
        val hours = bind(WWAqi24HourAdapter(), List(24) { HFAirquality1dayBean(date, 160) })
        // The expected label is the parsed time converted to the JVM's default zone. For example,
        // 14:00+08:00 gives 06时 under UTC.
        val hour = OffsetDateTime.parse(date).atZoneSameInstant(ZoneId.systemDefault()).hour
        assertEquals("%02d时".format(hour), hours(0).text(R.id.txt_time))
        // The last of the 24 rows is expected to read 现在 instead of an hour.
        assertEquals("现在", hours(23).text(R.id.txt_time))
        assertEquals("中度", hours(0).text(R.id.txt_aqi_status))
        // The colour is compared as the ARGB int the status TextView ends up with.
        assertEquals(Color.parseColor("#E42324"), hours(0).findViewById<TextView>(R.id.txt_aqi_status).currentTextColor)

        // The first two rows are expected to read 昨天 and 今天. The third is expected to show its
        // weekday, and 2026-12-16 is a Wednesday (周三).
        val days = bind(WWAqi5DayAdapter(), listOf("2026-12-14", "2026-12-15", "2026-12-16").map { MojiAqiForecastBean(it, 40) })
        assertEquals(listOf("昨天", "今天", "周三"), (0..2).map { days(it).text(R.id.txt_time) })
        assertEquals("12/16", days(2).text(R.id.txt_date))
        assertEquals("优", days(2).text(R.id.txt_aqi_status))

        val quality = bind(WWQualityParameterAdapter(), listOf(QualityParameterBean("PM2.5", "AQI", "35", "良")))(0)
        // The value "35" is expected with the μg/m³ unit appended.
        assertEquals("35μg/m³", quality.text(R.id.txt_parameter_one))
        assertNotNull(quality.findViewById<ProgressBar>(R.id.progress_bar).progressDrawable)
    }

    @Test
    fun indexHourAndForecastAdaptersBindTheirRows() {
        assertEquals("感冒", bind(WWHealthParameterAdapter(), listOf(HealthBean("感冒", "少发", R.mipmap.weather_clear)))(0).text(R.id.txt_left))
        assertEquals("较适宜", bind(WWLiveIndexAdapter(), listOf(LiveIndexBean("洗车", "较适宜", R.mipmap.weather_clear)))(0).text(R.id.txt_status))

        // now is the hour name the adapter is expected to treat as current, taken from
        // TimeParameterRepository for the present HH:mm, so the test holds at any time of day.
        val now = TimeParameterRepository.hourNames[TimeParameterRepository.getTimeParameter(
            java.text.SimpleDateFormat("HH:mm").format(java.util.Date())) + 1]
        // Makes sure the second row's hour differs from now, so only row 0 gets the highlight
        // colour.
        val other = if (now == "午") "子" else "午"
        val rows = bind(WWHourAdapter(), listOf(TimeParameterBean(gan = "甲", hour = now, type = "吉"), TimeParameterBean(hour = other)))
        assertEquals(Color.parseColor("#E9495B"), rows(0).findViewById<TextView>(R.id.txt_hour).currentTextColor)
        assertEquals(Color.parseColor("#282828"), rows(1).findViewById<TextView>(R.id.txt_hour).currentTextColor)

        val yjAdapter = WWHourYJAdapter()
        val yj = bind(yjAdapter, listOf(TimeParameterBean(gan = "甲", hour = now, type = "吉", yi = listOf("祭祀", "出行"), ji = listOf("动土"))))(0)
        assertEquals("甲${now}时", yj.text(R.id.txt_hour))
        fun tags() = listOf(R.id.layout_yi, R.id.layout_ji).map { yj.findViewById<FlowLayout>(it).childCount }
        // Two yi tags and one ji tag are expected as children of the two FlowLayouts.
        assertEquals(listOf(2, 1), tags())
        // Changes the bound item in place and then rebinds the same holder, as RecyclerView does
        // when it reuses a row. The counts must drop to 1 and 0, which fails if binding adds tags
        // without clearing the old ones.
        yjAdapter.data[0].yi = listOf("嫁娶")
        yjAdapter.data[0].ji = null
        yjAdapter.onBindViewHolder(BaseViewHolder(yj), 0) // a recycled row keeps only the new item's tags
        assertEquals(listOf(1, 0), tags())

        // An item with a null AQI and HF code "100" is expected to hide the AQI block and show the
        // range as low~high, here 3~12°.
        val hf = bind(WWWeather15DayAdapter(), listOf(Weather15DayBean("2026-12-15", "晴", 12, 3, null, 1, "周二", "100")))(0)
        assertEquals(listOf("今天", "12/15", "3~12°"), listOf(R.id.txt_time, R.id.txt_time_two, R.id.txt_temp).map { hf.text(it) })
        assertEquals(View.GONE, hf.findViewById<View>(R.id.layout_aqi).visibility)
        // The map over 昨 and 今 only makes two identical items. The labels 昨天 and 今天 must therefore
        // come from row position, not from the date.
        val moji = bind(WWWeather15DayAdapter(), listOf("昨", "今").map { Weather15DayBean("2026-12-15", "雨", 5, 1, "良", 2, "周二", "8") })
        assertEquals(listOf("昨天", "今天"), listOf(moji(0), moji(1)).map { it.text(R.id.txt_time) })
        // The first row of this list is expected to be drawn at half alpha.
        assertEquals(0.5f, moji(0).alpha)
        assertEquals("良", moji(1).text(R.id.txt_aqi))
    }
}
