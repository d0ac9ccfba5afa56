/*
 * Fetches weather and submits feedback through a Retrofit client, turning each response into a
 * success or error result. Each method builds a new client for every call. Only code 200 counts as
 * success; any other code becomes an IOException carrying the response message.
 */
package app.remote.datasource

import android.util.Log
import com.dormevo.calendar.creation.api.WWRetrofitClient
import com.dormevo.calendar.creation.bean.FeedbackBean
import com.dormevo.calendar.creation.bean.base.ResultData
import com.dormevo.calendar.creation.bean.weather.Weather
import java.io.IOException

class ZSRemoteDataSource {

    // 获取天气数据
    suspend fun getWeather(headers: Map<String, Any>,map: Map<String, Any>): ResultData<Weather> {
        val retrofit = WWRetrofitClient(1)
        val service = retrofit.service

        val result= service.postWeatherInfo(headers, map)
        // Logs the code at error level for every response, including successful ones.
        Log.e("天气数据", "获取数据${result.code}")
        if (result.code == 200) {
            return ResultData.Success(result.data)
        } else {
            // The message is appended with no separator, so a message of "timeout" gives "Failed
            // to get weathertimeout".
            return ResultData.Error(IOException("Failed to get weather${result.message}"))
        }
    }

    // 提交反馈数据
    suspend fun requestFeedback(bean: FeedbackBean): ResultData<String> {
        val retrofit = WWRetrofitClient(1)
        val service = retrofit.service
        val result= service.getFeedResult(bean)
        if (result.code == 200) {
            return ResultData.Success(result.data)
        } else {
            return ResultData.Error(IOException("Failed to get feedback${result.message}"))
        }
    }
}
