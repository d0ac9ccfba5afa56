/*
 * Holds request headers and parameters so a weather fetch can run later through the data source.
 */
package app.remote.datasource

import com.dormevo.calendar.creation.bean.base.ResultData
import com.dormevo.calendar.creation.bean.weather.Weather

class WeatherInfoLambda(
    private val dataSource: ZSRemoteDataSource,
    private val headers: Map<String, Any>,
    private val map: Map<String, Any>
) {
    /**
     * Because this is an operator, an instance can be called directly to run the fetch.
     */
    suspend operator fun invoke(): ResultData<Weather> =
        dataSource.getWeather(headers, map)
}
