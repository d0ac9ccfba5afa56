/*
 * Renders the 15-day forecast rows from Weather15DayBean: date as MM/dd, weather text, a low~high
 * temperature, an optional air-level badge, a day label and an icon. item.type selects between two
 * layouts of the data. Type 1 uses HF icons and labels position 0 as today. Type 2 uses Moji
 * icons, labels position 0 as yesterday (dimmed) and position 1 as today.
 */
package com.dormevo.calendar.creation.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.Weather15DayBean
import com.dormevo.calendar.creation.util.DateUtil
import com.dormevo.calendar.creation.util.WeatherTools
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WWWeather15DayAdapter : BaseQuickAdapter<Weather15DayBean, BaseViewHolder>(R.layout.item_weather_15day){

    override fun convert(holder: BaseViewHolder, item: Weather15DayBean) {
        holder.setText(R.id.txt_time_two, DateUtil.getWeatherDate(item.time, "MM/dd"))
        holder.setText(R.id.txt_weather, item.weatherText1)
        // minOf and maxOf order the two temperatures whichever is higher, so day 12 and night 20
        // both display as 12~20°.
        holder.setText(R.id.txt_temp, minOf(item.tempNight, item.tempDay).toString() + "~" + maxOf(item.tempNight, item.tempDay).toString() + "°")
        //aqi
        if(item.airLevel == null){
            holder.getView<LinearLayout>(R.id.layout_aqi).visibility = View.GONE
        }else {
            holder.getView<LinearLayout>(R.id.layout_aqi).visibility = View.VISIBLE
            holder.setText(R.id.txt_aqi, item.airLevel)
            holder.getView<TextView>(R.id.txt_aqi).setTextColor(WeatherTools.getAqiIndexColor(item.airLevel))
        }
        //天气状态
        when(item.type){
            1 -> {
                if(holder.adapterPosition == 0) {
                    holder.setText(R.id.txt_time,"今天")
                } else {
                    holder.setText(R.id.txt_time,item.weekDay)
                }
                holder.setImageResource(R.id.img_status, WeatherTools.getHFWeatherIcon(item.iconDay))
            }
            2 -> {
                // Each type-2 branch sets alpha explicitly, so the dimmed yesterday row does not
                // leave a recycled view faded at other positions.
                if(holder.adapterPosition == 0) {
                    holder.itemView.alpha = 0.5F
                    holder.setText(R.id.txt_time,"昨天")
                } else if(holder.adapterPosition == 1){
                    holder.itemView.alpha = 1F
                    holder.setText(R.id.txt_time,"今天")
                } else {
                    holder.itemView.alpha = 1F
                    holder.setText(R.id.txt_time,item.weekDay)
                }
                holder.setImageResource(R.id.img_status, WeatherTools.getMojiWeatherIcon(item.iconDay))
            }
        }

    }
}
