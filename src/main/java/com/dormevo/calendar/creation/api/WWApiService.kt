/*
 * Declares the backend's endpoints for Retrofit; every call is a suspend function whose reply
 * comes wrapped in WWApiResult, and WWRetrofitClient builds the implementation.
 */
package com.dormevo.calendar.creation.api

import com.dormevo.calendar.creation.bean.AgreementBean
import com.dormevo.calendar.creation.bean.FeedbackBean
import com.dormevo.calendar.creation.bean.UpdateBean
import com.dormevo.calendar.creation.bean.UpdateRequest
import com.dormevo.calendar.creation.bean.weather.Weather
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface WWApiService {
    @FormUrlEncoded
    @POST("weather")
    suspend fun postWeatherInfo(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any>, @FieldMap map: Map<String, @JvmSuppressWildcards Any>): WWApiResult<Weather>

    /**
     * Gson serializes the bean as the JSON body.
     */
    @POST("feedback")
    suspend fun getFeedResult(@Body bean: FeedbackBean): WWApiResult<String>

    @POST("config")
    suspend fun getUpdate(@Body request: UpdateRequest): WWApiResult<UpdateBean>

    @GET("agreement")
    suspend fun getAgreementConfig(): WWApiResult<List<AgreementBean?>>
}
