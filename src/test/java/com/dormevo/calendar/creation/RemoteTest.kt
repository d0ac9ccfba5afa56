/*
 * Calls ZSRemoteDataSource against the local server started by startServer and checks how the
 * replies are wrapped in ResultData. Success carries the parsed data, and Error carries an
 * exception whose message joins a fixed prefix with the server's text. The second test asks Koin's
 * global container for each registered type and checks that the repositories and view models share
 * one remote data source.
 */
package com.dormevo.calendar.creation

import app.remote.datasource.FeedbackLambda
import app.remote.datasource.WeatherInfoLambda
import app.remote.datasource.ZSRemoteDataSource
import com.dormevo.calendar.creation.bean.FeedbackBean
import com.dormevo.calendar.creation.bean.base.ResultData
import com.dormevo.calendar.creation.bean.weather.Weather
import com.dormevo.calendar.creation.util.safeApiCall
import com.dormevo.calendar.creation.vm.ZSFeedbackViewModel
import com.dormevo.calendar.creation.vm.ZSMainViewModel
import com.dormevo.calendar.creation.vm.ZSSplashViewModel
import com.dormevo.calendar.creation.vm.ZSWeatherViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** The remote calls against the server replacement, and the Koin graph. */
@RunWith(RobolectricTestRunner::class)
class RemoteTest {
    private val source = ZSRemoteDataSource()

    /**
     * Throws a cast exception when the result is a Success, so every use of it also asserts that
     * the call failed.
     */
    private fun message(result: ResultData<*>) = (result as ResultData.Error).exception.message!!

    @Test
    fun callsGiveSuccessOnGoodInputAndTheServersMessageOnBad() = runBlocking {
        startServer()
        val weather = WeatherInfoLambda(source, mapOf("channel" to "official"), mapOf("cityId" to 310000)).invoke()
        assertEquals("上海", ((weather as ResultData.Success<Weather>).data).city)
        // Empty header values and the unknown city id 1 give an Error whose message is the prefix
        // directly followed by the server's text about that city.
        assertTrue(message(source.getWeather(emptyMap(), mapOf("cityId" to 1))).startsWith("Failed to get weather没有城市 1"))

        assertEquals("感谢您的反馈", (FeedbackLambda(source, FeedbackBean("好")).invoke() as ResultData.Success).data)
        assertEquals("Failed to get feedback反馈内容不能为空", message(FeedbackLambda(source, FeedbackBean(" ")).invoke()))
        val thrown = IOException("offline")
        // safeApiCall must hand back the very exception that was thrown, not a wrapper, which
        // assertSame checks by identity.
        assertSame(thrown, (safeApiCall<String> { throw thrown } as ResultData.Error).exception)
    }

    @Test
    fun koinResolvesEveryFactorysType() {
        val koin = GlobalContext.get()
        val source = koin.get<ZSRemoteDataSource>()
        assertSame(source, koin.get<app.core.data.layer.datasource.Repository>().remoteDataSource)
        assertSame(source, koin.get<app.core.data.layer.datasource.FeedbackParams>().remoteDataSource)
        // The two SettingsParams types from different packages must resolve to the same instance.
        assertSame(koin.get<app.core.data.layer.datasource.SettingsParams>(), koin.get<app.core.ui.main.data.SettingsParams>())
        assertSame(source, koin.get<ZSFeedbackViewModel>().feedbackTRepository.remoteDataSource)
        assertSame(source, koin.get<ZSWeatherViewModel>().weatherTRepository.remoteDataSource)
        koin.get<ZSSplashViewModel>()
        koin.get<ZSMainViewModel>()
    }
}
