/*
 * Binds one feedback bean to the data source so it can be submitted later.
 */
package app.remote.datasource

import com.dormevo.calendar.creation.bean.FeedbackBean
import com.dormevo.calendar.creation.bean.base.ResultData

class FeedbackLambda(private val dataSource: ZSRemoteDataSource, private val bean: FeedbackBean) {
    /**
     * This is not marked operator, so callers must call invoke() by name.
     */
    suspend fun invoke(): ResultData<String> = dataSource.requestFeedback(bean)
}
