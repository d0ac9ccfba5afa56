/*
 * Renders the 24-hour air-quality strip, one HFAirquality1dayBean per row, showing the hour, the
 * AQI number and a status badge whose background, text and colour WeatherTools derives from
 * item.index. The list is expected in ascending time order with the current hour last, at position
 * 23. That row is drawn at full opacity with the highlight background and the label "现在". Every
 * other row is dimmed to 0.5 and labelled with its hour, parsed from an offset timestamp and
 * reformatted as HH plus "时".
 */
package com.dormevo.calendar.creation.adapter

import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.weather.HFAirquality1dayBean
import com.dormevo.calendar.creation.util.DateUtils
import com.dormevo.calendar.creation.util.WeatherTools
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 24小时 - 空气质量
 */
class WWAqi24HourAdapter :
    BaseQuickAdapter<HFAirquality1dayBean, BaseViewHolder>(R.layout.item_weather_24_hour_aqi) {

    override fun convert(holder: BaseViewHolder, item: HFAirquality1dayBean) {
        //升序 最后一个为当前时间点
        holder.itemView.alpha =
            if (holder.adapterPosition == 23) 1F else 0.5F
        if (holder.adapterPosition == 23) {
            holder.setBackgroundResource(R.id.layout_content, R.drawable.shape_rectangle_aqi_item)
            holder.setText(R.id.txt_time, "现在")
        } else {
            // Resource 0 clears the highlight background, so a recycled view that once showed
            // position 23 does not keep it.
            holder.setBackgroundResource(R.id.layout_content, 0)
            holder.setText(
                R.id.txt_time, DateUtils.dateToStr(
                    DateUtils.strToDate(item.date, "yyyy-MM-dd'T'HH:mm:ssXXX"),
                    "HH"
                ) + "时"
            )
        }

        //aqi
        holder.setText(R.id.txt_aqi_value, item.index.toString())
        holder.setBackgroundResource(
            R.id.txt_aqi_status,
            WeatherTools.getAqiIndexBg(item.index)
        )
        holder.setText(
            R.id.txt_aqi_status,
            WeatherTools.getAirQualityText(item.index, 1)
        )
        holder.setTextColor(
            R.id.txt_aqi_status,
            WeatherTools.getAqiIndexColor(item.index)
        )

    }
}
