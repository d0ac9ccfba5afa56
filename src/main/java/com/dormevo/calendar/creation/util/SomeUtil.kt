/*
 * Maps weather readings to display values: a wind speed to a level from 0 to 12, and an
 * air-quality label to a color int.
 */
package com.dormevo.calendar.creation.util

fun getWindLevel(ws : Int):Int {
  // Bands are inclusive and contiguous, so 15 falls in 12..19 and gives 3, below 1 gives 0, and
  // anything above 117 gives 12.
  return if (ws < 1) {
    0
  } else if (1 <= ws && ws <= 5) {
    1
  } else if (6 <= ws && ws <= 11) {
    2
  } else if (12 <= ws && ws <= 19) {
    3
  } else if (20 <= ws && ws <= 28) {
    4
  } else if (29 <= ws && ws <= 38) {
    5
  } else if (39 <= ws && ws <= 49) {
    6
  } else if (50 <= ws && ws <= 61) {
    7
  } else if (62 <= ws && ws <= 74) {
    8
  } else if (75 <= ws && ws <= 88) {
    9
  } else if (89 <= ws && ws <= 102) {
    10
  } else if (103 <= ws && ws <= 117) {
    11
  } else if (ws > 117) {
    12
  } else {
    3
  }
}

fun getAqiIndexColor(aqiLeavenText: String) : Int{
  // Any label outside the six listed ones gets the same color as the last category.
  return when(aqiLeavenText){
    "优" -> android.graphics.Color.parseColor("#49C628")
    "良" -> android.graphics.Color.parseColor("#F8D800")
    "轻度污染" -> android.graphics.Color.parseColor("#FE9250")
    "中度污染" -> android.graphics.Color.parseColor("#E42324")
    "重度污染" -> android.graphics.Color.parseColor("#9F44D3")
    "严重污染" -> android.graphics.Color.parseColor("#812525")
    else -> android.graphics.Color.parseColor("#812525")
  }
}
