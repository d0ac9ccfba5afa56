/*
 * Drives the settings screen through Robolectric. Each test builds a fresh QQProtectWWActivity,
 * clicks rows by view id through the shared click helper, and checks what the screen started,
 * stored or showed. The account test seeds a stored city and a config flag first, then confirms
 * that the dialog chain wipes them and finishes the activity once the delay is idled through. The
 * update test points the shared WWRetrofitClient.BASE_URL at a MockWebServer and restores it in
 * finally. Dialogs and toasts are read through Robolectric's latest-dialog and latest-toast
 * shadows.
 */
package com.dormevo.calendar.creation

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dormevo.calendar.creation.api.WWRetrofitClient
import com.dormevo.calendar.creation.dialog.ZSDeleteDialog
import com.dormevo.calendar.creation.dialog.ZSNewVersionDialog
import com.dormevo.calendar.creation.ui.mine.QQAboutUsWWActivity
import com.dormevo.calendar.creation.ui.mine.QQFeedbackWWActivity
import com.dormevo.calendar.creation.ui.mine.QQProtectWWActivity
import com.dormevo.calendar.creation.ui.webview.WebActivity
import com.dormevo.calendar.creation.util.CityUtils
import com.dormevo.calendar.creation.util.MmkvTUtil
import com.dormevo.calendar.creation.util.SPUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Settings, and the update check's answers. */
@RunWith(RobolectricTestRunner::class)
class ProtectTest {
    /**
     * setup() runs create, start and resume, so views are bound and stored values are read by the
     * time the activity is returned.
     */
    private fun open() = Robolectric.buildActivity(QQProtectWWActivity::class.java).setup().get()

    /**
     * Clicks the confirm view of whichever dialog was shown most recently; it throws a null
     * pointer exception if no dialog has been shown yet.
     */
    private fun sure() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()

    @Test
    fun settingsRowsOpenTheirScreensAndThePushSwitchPersists() {
        MmkvTUtil.set("privacy_agreement", "http://127.0.0.1:8866/privacy.html")
        val activity = open()
        assertEquals("V 1.0.0", activity.findViewById<TextView>(R.id.tv_version).text)
        click(activity, R.id.iv_check)
        assertTrue(MmkvTUtil.getBooleanNew("person_push"))
        // A second activity reads the stored flag when it is created, so a selected check there
        // shows that the push setting was persisted, not only toggled in the view.
        assertTrue(open().findViewById<View>(R.id.iv_check).isSelected)

        // startedClass takes the oldest unread intent off the shadow's started-activity queue, so
        // the checks must come in the same order as the clicks.
        click(activity, R.id.rl_about)
        assertEquals(QQAboutUsWWActivity::class.java.name, startedClass(activity))
        click(activity, R.id.rl_feedback)
        assertEquals(QQFeedbackWWActivity::class.java.name, startedClass(activity))
        click(activity, R.id.rl_ys)
        val web: Intent = started(activity)!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("http://127.0.0.1:8866/privacy.html", web.getStringExtra("url"))
        val page = Robolectric.buildActivity(WebActivity::class.java, web).setup().get()
        assertEquals("隐私协议", page.findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun cancellingTheAccountTakesTwoDialogsThenClearsAndExits() {
        CityUtils.addCity(110000, "北京", true)
        SPUtils.getInstance("app_config").put("agreement_status", true)
        val activity = open()
        click(activity, R.id.rl_delete)
        // Kept so that the next check can tell the second dialog from the first by identity, not
        // only by type.
        val first = ShadowDialog.getLatestDialog()
        sure()
        assertTrue(ShadowDialog.getLatestDialog() is ZSDeleteDialog && ShadowDialog.getLatestDialog() !== first)
        sure()
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // idleFor runs the tasks posted within the next three seconds of simulated time without
        // real waiting; the clearing and the finish only happen here, after the toast.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(3))
        assertTrue(CityUtils.getSelectCitys().isEmpty())
        assertFalse(SPUtils.getInstance("app_config").getBoolean("agreement_status", true))
        assertTrue(activity.isFinishing)

        // The flag is set again because the first run cleared it.
        SPUtils.getInstance("app_config").put("agreement_status", true)
        val again = open()
        click(again, R.id.rl_delete_user)
        sure()
        shadowOf(again.mainLooper).idleFor(Duration.ofSeconds(3))
        assertFalse(SPUtils.getInstance("app_config").getBoolean("agreement_status", true))
        assertTrue(again.isFinishing)
    }

    @Test
    fun updateCheckOpensTheDialogOnlyForANewerVersion() {
        val server = MockWebServer()
        val baseUrl = WWRetrofitClient.BASE_URL
        // BASE_URL is a mutable shared field, so it is swapped before the first open() and put
        // back in finally even when an assertion fails.
        WWRetrofitClient.BASE_URL = server.url("/").toString()
        // Resets both shadows so that the result reflects only this reply, and returns the dialog
        // when one appeared, otherwise the latest toast text.
        fun answer(body: String): Any? {
            ShadowDialog.reset()
            ShadowToast.reset()
            server.enqueue(MockResponse().setBody(body))
            val activity = open()
            click(activity, R.id.rl_update)
            idleUntil { ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() != null }
            return ShadowDialog.getLatestDialog() ?: ShadowToast.getTextOfLatestToast()
        }
        // configValue is a JSON string nested inside the outer JSON, hence the escaped quotes;
        // only status and versionId vary between cases.
        fun config(status: Int, version: String) =
            """{"code":200,"data":{"status":$status,"configValue":"{\"versionId\":\"$version\",\"versionBody\":\"b\",\"downloadUrl\":\"http://127.0.0.1/a.apk\",\"mustUpdate\":true}"}}"""
        try {
            // Status 1 with 1.0.1, newer than the shown 1.0.0, yields the update dialog, and
            // mustUpdate true makes it non-cancelable with its cancel view gone.
            val dialog = answer(config(1, "1.0.1")) as ZSNewVersionDialog
            assertFalse(shadowOf(dialog).isCancelable)
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_cancel).visibility)
            // Status 0, an equal version, an older version and a non-200 code all end in the
            // up-to-date toast; the body is the assertion message, so a failure names its case.
            for (body in listOf(config(0, "2.0"), config(1, "1.0.0"), config(1, "0.9"), """{"code":404,"message":"x"}""")) {
                assertEquals(body, "您已是最新版本", answer(body))
            }
            assertEquals("检查更新失败", answer("not json"))
        } finally {
            WWRetrofitClient.BASE_URL = baseUrl
            server.shutdown()
        }
    }
}
