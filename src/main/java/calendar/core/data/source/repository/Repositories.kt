/*
 * Holds the repositories that are handed to the screens' view models; each keeps the
 * ZSRemoteDataSource it was built with, and only the feedback one makes a call.
 */
package calendar.core.data.source.repository

import app.remote.datasource.FeedbackLambda
import app.remote.datasource.ZSRemoteDataSource
import com.dormevo.calendar.creation.bean.FeedbackBean
import com.dormevo.calendar.creation.bean.base.ResultData
import com.dormevo.calendar.creation.util.safeApiCall

/** The splash screen's repository (also named Repository). */
class SplashRepository(val remoteDataSource: ZSRemoteDataSource)

/**
 * sendFeedback suspends, so callers run it from a coroutine, as the feedback screen does through
 * launchUI.
 */
class FeedbackParams(val remoteDataSource: ZSRemoteDataSource) {
    /** Sends [bean]; a thrown error comes back as ResultData.Error. */
    suspend fun sendFeedback(bean: FeedbackBean): ResultData<String> = safeApiCall { FeedbackLambda(remoteDataSource, bean).invoke() }
}

/** The main screen's repository. */
class SettingsParams(val remoteDataSource: ZSRemoteDataSource)

/** The weather screen's repository. */
class ProfileViewModel(val remoteDataSource: ZSRemoteDataSource)
