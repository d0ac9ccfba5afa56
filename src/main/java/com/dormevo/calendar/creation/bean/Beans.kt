/*
 * Plain data holders with no behaviour. CityUtils saves AdressManagerBean as JSON, MessageEvent
 * travels over EventBus, and FeedbackBean is the body of the feedback call.
 */
package com.dormevo.calendar.creation.bean

/** One AQI band row: its range and name, its text, and the drawable of its icon. */
class AQIBean(val name: String, val content: String, val id: Int)

class HealthBean(val title: String, val category: String, val resource: Int)

class LiveIndexBean(val name: String, val status: String, val resource: Int)

class QualityParameterBean(val name: String, val type: String, val value: String, val status: String)

/** One 时辰: its stem and branch, 吉/凶, clock range, clash, gods' directions and 宜/忌. */
class TimeParameterBean(
    var gan: String? = null, var hour: String? = null, var type: String? = null, var time: String? = null,
    var chongType: String? = null, var cs: String? = null, var xs: String? = null, var fs: String? = null,
    var yg: String? = null, var yi: List<String>? = null, var ji: List<String>? = null
) : java.io.Serializable

/** type 1 rows carry HF icon codes, type 2 rows Moji codes. */
class Weather15DayBean(
    val time: String, val weatherText1: String, val tempDay: Int, val tempNight: Int, val airLevel: String?,
    val type: Int, val weekDay: String, val iconDay: String
)

/** The located city; state 1 means located, 0 failed. */
class CityBean(
    var state: Int = 0, var province: String? = null, var city: String? = null,
    var district: String? = null, var code: String? = null
)

class IpCityBean(val cid: String)

/** A saved city: its adcode, the name shown, and whether it is the location city or the default. */
class AdressManagerBean(val cityId: Int, val cityName: String, val isLocation: Boolean = false, var isDefault: Boolean = false)

/**
 * type picks the action: "city_select" carries the chosen city's adcode in id, while MainActivity
 * ignores id for "city_select_change".
 */
class MessageEvent(val id: Int, val type: String)

class DesktopWeatherBean

/**
 * Sent whole as the JSON body of the feedback POST.
 */
class FeedbackBean(val content: String)

/** An element of getAgreementConfig's list. */
class AgreementBean(val protocolType: Int, val protocolUrl: String?)
