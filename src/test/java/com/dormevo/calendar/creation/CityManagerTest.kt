/*
 * Drives the city manager screen under Robolectric, with the city list stored through CityUtils.
 * Each test starts from three cities: the first is the default, and that order is the row order
 * the tests index by. Rows are reached by laying out the SwipeRecyclerView and clicking child
 * views by id. Outgoing results are seen in two ways: MessageEvents collected from EventBus, and
 * the activity that each click starts. A local MockWebServer checks that a slow update reply
 * coming back after the screen is destroyed shows no toast.
 */
package com.dormevo.calendar.creation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormevo.calendar.creation.api.WWRetrofitClient
import com.dormevo.calendar.creation.bean.AdressManagerBean
import com.dormevo.calendar.creation.bean.MessageEvent
import com.dormevo.calendar.creation.dialog.ZSNewVersionDialog
import com.dormevo.calendar.creation.ui.adress.QQCityManagerWWActivity
import com.dormevo.calendar.creation.ui.adress.QQCitySelectWWActivity
import com.dormevo.calendar.creation.ui.mine.QQFeedbackWWActivity
import com.dormevo.calendar.creation.ui.mine.QQProtectWWActivity
import com.dormevo.calendar.creation.util.CityUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The city manager. */
@RunWith(RobolectricTestRunner::class)
class CityManagerTest {
    /**
     * Collects every MessageEvent posted on the default EventBus while this test object is
     * registered.
     */
    private val events = ArrayList<MessageEvent>()

    @Subscribe
    fun onEvent(event: MessageEvent) {
        events += event
    }

    @Before
    fun setUp() {
        // Registers before any activity opens, so events posted as a screen finishes are caught.
        // tearDown unregisters so later tests don't deliver into this instance.
        EventBus.getDefault().register(this)
        CityUtils.addCity(110000, "北京", true)
        CityUtils.addCity(310000, "上海", false)
        CityUtils.addCity(440100, "广州", false)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    private fun open() = Robolectric.buildActivity(QQCityManagerWWActivity::class.java).setup()

    private fun row(activity: QQCityManagerWWActivity, position: Int, id: Int) {
        val recycler = activity.findViewById<SwipeRecyclerView>(R.id.recycler_city)
        // measure(0, 0) is UNSPECIFIED in both axes. The explicit layout then gives the list a
        // 1080x1920 box, so visible rows get view holders.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    }

    private fun names() = CityUtils.getSelectCitys().map { it.cityName }

    @Test
    fun deleteRefusesTheLocationDefaultAndLastCity() {
        val activity = open().get()
        // Row 0 is expected to refuse deletion as the located city.
        row(activity, 0, R.id.rl_delete)
        assertEquals("不能删除定位城市", ShadowToast.getTextOfLatestToast())
        // Making 上海 the default is expected to protect it from deletion, while 广州 at row 2 can be
        // deleted.
        row(activity, 1, R.id.cb_default)
        assertTrue(CityUtils.getSelectCitys()[1].isDefault)
        row(activity, 1, R.id.rl_delete)
        assertEquals("不能删除默认城市", ShadowToast.getTextOfLatestToast())
        row(activity, 2, R.id.rl_delete)
        assertEquals(listOf("北京", "上海"), names())

        // Resets the list to a single city, so the last-city rule is checked apart from the
        // location and default rules.
        CityUtils.setCitys(listOf(AdressManagerBean(320500, "苏州")))
        row(open().get(), 0, R.id.rl_delete)
        assertEquals("城市不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("苏州"), names())
    }

    @Test
    fun editModeDragsAndBackSendsTheNewDefault() {
        "天津 重庆 石家庄 福州 郑州 杭州 南京 深圳 苏州".split(" ").forEachIndexed { i, name -> CityUtils.addCity(900 + i, name, false) }
        val controller = open()
        val activity = controller.get()
        val recycler = activity.findViewById<SwipeRecyclerView>(R.id.recycler_city)
        click(activity, R.id.tv_edit)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_add).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_finish).visibility)
        assertTrue(recycler.isLongPressDragEnabled)

        // While editing, a tap on a row's top area must neither select the city nor close the
        // screen.
        row(activity, 1, R.id.ll_top) // selecting a city is ignored while editing
        assertFalse(activity.isFinishing)
        // The move listener sits in a private field of SwipeRecyclerView, so it is read by
        // reflection from mItemTouchHelper.
        val helper = SwipeRecyclerView::class.java.getDeclaredField("mItemTouchHelper").apply { isAccessible = true }
        val move = (helper.get(recycler) as DefaultItemTouchHelper).onItemMoveListener
        fun holder(i: Int): RecyclerView.ViewHolder = recycler.findViewHolderForAdapterPosition(i)!!
        // Moving row 0 is refused, while swapping rows 1 and 2 is accepted and is expected to be
        // saved through CityUtils.
        assertFalse(move.onItemMove(holder(0), holder(1)))
        assertTrue(move.onItemMove(holder(1), holder(2)))
        assertEquals(listOf("北京", "广州", "上海"), names().take(3))

        // After the swap, row 2 is 上海. Making it the default and pressing back is expected to post
        // city_select with 310000.
        row(activity, 2, R.id.cb_default)
        click(activity, R.id.btn_finish)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_edit).visibility)
        assertFalse(recycler.isLongPressDragEnabled)
        click(activity, R.id.ibn_back)
        // Lets the main looper run work queued up to 100 ms ahead, so posts made after the click
        // are delivered.
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(100))
        assertEquals(310000, events.single { it.type == "city_select" }.id)
        assertTrue(activity.isFinishing)
        // The finishing activity still has its views, so row 11 can still be scrolled to and
        // tapped. The last event then carries 908.
        recycler.scrollToPosition(11)
        row(activity, 11, R.id.ll_top)
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(100))
        assertEquals(908, events.last().id)
    }

    @Test
    fun tappingACitySelectsItAndButtonsOpenTheirScreens() {
        val controller = open()
        val activity = controller.get()
        row(activity, 2, R.id.ll_top)
        // Destroys the manager before idling, which checks that the selection event is still
        // delivered after the screen is gone.
        controller.pause().stop().destroy() // the event still reaches the previous screen
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(100))
        assertEquals(440100, events.single().id)
        assertTrue(activity.isFinishing)

        // Each button is tried on a fresh activity, so the started intent that is checked belongs
        // to that one click.
        for ((id, screen) in listOf(R.id.ll_setting to QQProtectWWActivity::class.java, R.id.ll_feedback to QQFeedbackWWActivity::class.java,
                R.id.ll_search to QQCitySelectWWActivity::class.java, R.id.btn_add to QQCitySelectWWActivity::class.java)) {
            val other = open().get()
            click(other, id)
            assertEquals(screen.name, startedClass(other))
        }
    }

    @Test
    fun updateCheckShowsTheNewVersionAndIsCancelledOnDestroy() {
        startServer()
        val activity = open().get()
        click(activity, R.id.ll_updateVersion)
        // With the test server answering, the update check is expected to end in a
        // ZSNewVersionDialog.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is ZSNewVersionDialog })

        val server = MockWebServer()
        // This second server returns an error only after 300 ms, so the activity can be destroyed
        // while the call is still open.
        server.enqueue(MockResponse().setBody("""{"code":500,"message":"down"}""").setBodyDelay(300, TimeUnit.MILLISECONDS))
        val baseUrl = WWRetrofitClient.BASE_URL
        // BASE_URL is swapped only for this block and restored in finally, so other tests keep the
        // default server.
        WWRetrofitClient.BASE_URL = server.url("/").toString()
        try {
            val controller = open()
            click(controller.get(), R.id.ll_updateVersion)
            // Waits until the request has reached the server, so destroy happens during the call
            // and not before it is sent.
            server.takeRequest(5, TimeUnit.SECONDS)
            controller.pause().stop().destroy()
            // 600 ms outlasts the 300 ms delay, so the reply has come back. No toast afterwards
            // means the error never reached the destroyed screen.
            Thread.sleep(600)
            shadowOf(activity.mainLooper).idle()
            assertNull(ShadowToast.getTextOfLatestToast())
        } finally {
            WWRetrofitClient.BASE_URL = baseUrl
            server.shutdown()
        }
    }
}
