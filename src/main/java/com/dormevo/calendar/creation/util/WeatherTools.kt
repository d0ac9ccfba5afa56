/*
 * Turns an AQI number into a band position and then into a badge drawable, a label or a colour. It
 * also turns weather codes from two providers, HF and Moji, into icon resources. band is the
 * shared first step, so moving a boundary there changes the drawable, the label and the colour
 * together. Colours come from the top-level getAqiIndexColor function in this package, which is
 * always called with the full band name. Weather codes arrive as strings and are parsed once per
 * call.
 */
package com.dormevo.calendar.creation.util

import com.dormevo.calendar.creation.R

/** AQI bands and weather icons. AQI bands: 0-50 优, 51-100 良, 101-150, 151-200, 201-300, above 300. */
object WeatherTools {

    /**
     * Both arrays are indexed by band(), so each must keep six entries in the same order as the
     * branches of band().
     */
    private val bandNames = arrayOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染")
    private val bandShortNames = arrayOf("优", "良", "轻度", "中度", "重度", "严重")

    /** Band position 0..5 of an AQI [index]; negatives count as 优. */
    private fun band(index: Int): Int = when {
        // Each limit is an inclusive upper bound: 50 is 优, 51 is 良, 300 is band 4 and 301 is band
        // 5.
        index <= 50 -> 0
        index <= 100 -> 1
        index <= 150 -> 2
        index <= 200 -> 3
        index <= 300 -> 4
        else -> 5
    }

    /** The badge drawable of the band. */
    fun getAqiIndexBg(index: Int): Int = when (band(index)) {
        // For example, index 160 falls in band 3 and gives shape_rectangle_media, and index -5
        // falls in band 0.
        0 -> R.drawable.shape_rectangle_excellent
        1 -> R.drawable.shape_rectangle_good
        2 -> R.drawable.shape_rectangle_light
        3 -> R.drawable.shape_rectangle_media
        4 -> R.drawable.shape_rectangle_heavy
        else -> R.drawable.shape_rectangle_serious
    }

    /** Type 1 gives the short badge text (优..严重), any other type the full band name. */
    fun getAirQualityText(index: Int, type: Int): String =
        if (type == 1) bandShortNames[band(index)] else bandNames[band(index)]

    /** The colour of the band's full name. */
    fun getAqiIndexColor(index: Int): Int =
        com.dormevo.calendar.creation.util.getAqiIndexColor(bandNames[band(index)])

    /** The colour of a level text such as "轻度污染". */
    fun getAqiIndexColor(levelText: String): Int =
        com.dormevo.calendar.creation.util.getAqiIndexColor(levelText)

    /** Icon for an HF code: 100/150 clear, 101-103/151-153 cloudy, 104/154 overcast, 3xx rain, 4xx snow. */
    fun getHFWeatherIcon(iconDay: String): Int = when (iconDay.toIntOrNull()) {
        // toIntOrNull turns a non-numeric code into null, which matches no branch and falls to
        // weather_other. For example, "305" gives rain and "" gives weather_other.
        100, 150 -> R.mipmap.weather_clear
        in 101..103, in 151..153 -> R.mipmap.weather_cloudy
        104, 154 -> R.mipmap.weather_overcast
        in 300..399 -> R.mipmap.weather_rain
        in 400..499 -> R.mipmap.weather_snow
        else -> R.mipmap.weather_other
    }

    /** Icon for a Moji code: 0,30 clear; 1,31 cloudy; 2 overcast; 3-12,19,21-25 rain; 13-17,26-28,33-34 snow. */
    fun getMojiWeatherIcon(iconDay: String): Int = when (iconDay.toIntOrNull()) {
        // The ranges don't overlap, so order doesn't change the result. 30 is clear, 31 is cloudy,
        // and codes 18, 20, 29 and 32 fall through to weather_other.
        0, 30 -> R.mipmap.weather_clear
        1, 31 -> R.mipmap.weather_cloudy
        2 -> R.mipmap.weather_overcast
        in 3..12, 19, in 21..25 -> R.mipmap.weather_rain
        in 13..17, in 26..28, 33, 34 -> R.mipmap.weather_snow
        else -> R.mipmap.weather_other
    }
}
