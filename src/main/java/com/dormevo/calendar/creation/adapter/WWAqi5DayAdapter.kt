/*
 * Renders the day-by-day air-quality list from MojiAqiForecastBean items, where position 0 is
 * yesterday, position 1 is today and later positions are future days. Each row shows a day label,
 * the date reformatted from yyyy-MM-dd to MM/dd, the AQI value and a status badge whose
 * background, text and colour WeatherTools derives from item.value. Only the today row is drawn at
 * full opacity with the highlight background.
 */
package com.dormevo.calendar.creation.adapter

import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.weather.MojiAqiForecastBean
import com.dormevo.calendar.creation.util.DateUtil
import com.dormevo.calendar.creation.util.DateUtils
import com.dormevo.calendar.creation.util.WeatherTools
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 逐日 - 空气质量
 */
class WWAqi5DayAdapter :
    BaseQuickAdapter<MojiAqiForecastBean, BaseViewHolder>(R.layout.item_weather_5day_aqi) {

    override fun convert(holder: BaseViewHolder, item: MojiAqiForecastBean) {
        //第0条数据为昨天 第1条数据为今天 其他数据为未来天气
        holder.itemView.alpha =
            if (holder.adapterPosition == 1) 1F else 0.5F
        // Every branch sets the background, either the highlight drawable or 0, so a recycled view
        // never keeps the highlight from an earlier position.
        when (holder.adapterPosition) {
            0 -> {
                holder.setBackgroundResource(R.id.layout_content, 0)
                holder.setText(R.id.txt_time, "昨天")
            }

            1 -> {
                holder.setBackgroundResource(R.id.layout_content, R.drawable.shape_rectangle_aqi_item)
                holder.setText(R.id.txt_time, "今天")
            }

            else -> {
                holder.setBackgroundResource(R.id.layout_content, 0)
                holder.setText(R.id.txt_time, DateUtils.getWeekDay(item.date))
            }
        }
        // This runs for every position, yesterday and today included, so item.date must always
        // parse with the yyyy-MM-dd pattern even where the day label above ignores it.
        holder.setText(
            R.id.txt_date,
            DateUtil.toLocaleString(
                DateUtil.strToDate(item.date, "yyyy-MM-dd"),
                "MM/dd"
            )
        )
        //aqi
        holder.setText(R.id.txt_aqi_value, item.value.toString())
        holder.setBackgroundResource(
            R.id.txt_aqi_status,
            WeatherTools.getAqiIndexBg(item.value)
        )
        holder.setText(
            R.id.txt_aqi_status,
            WeatherTools.getAirQualityText(item.value, 1)
        )
        holder.setTextColor(
            R.id.txt_aqi_status,
            WeatherTools.getAqiIndexColor(item.value)
        )
    }
}
