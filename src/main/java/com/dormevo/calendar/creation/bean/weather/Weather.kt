/*
 * Payload types for weather replies; Weather is the data inside postWeatherInfo's result.
 */
package com.dormevo.calendar.creation.bean.weather

/** What the weather call returns for a city. */
class Weather(val cityId: Int, val city: String?, val text: String?, val temp: Int)

class HFAirquality1dayBean(val date: String, val index: Int)

class MojiAqiForecastBean(val date: String, val value: Int)
