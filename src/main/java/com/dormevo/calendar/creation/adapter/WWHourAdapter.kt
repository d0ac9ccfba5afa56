/*
 * Lists TimeParameterBean entries, showing gan, hour and type on each row. The row whose hour name
 * matches the current clock time is drawn in the highlight colour, and every other row in the
 * normal text colour. The colour is set in both branches, so recycled rows always lose an old
 * highlight.
 */
package com.dormevo.calendar.creation.adapter

import android.graphics.Color
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.TimeParameterBean
import com.dormevo.calendar.creation.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Date

class WWHourAdapter : BaseQuickAdapter<TimeParameterBean, BaseViewHolder>(R.layout.item_week_hour) {

    override fun convert(holder: BaseViewHolder, item: TimeParameterBean) {
        holder.setText(R.id.txt_gan, item.gan)
        holder.setText(R.id.txt_hour, item.hour)
        holder.setText(R.id.txt_type, item.type)

        // The clock is read again on every bind, so the highlight only moves to a new row when the
        // list is rebound. The time is formatted as HH:mm before being passed to
        // TimeParameterRepository.getTimeParameter.
        val nowHour = DateUtils.dateToStr(Date(), "HH:mm")

        // 当前时刻对应的时辰高亮显示
        if (TimeParameterRepository.hourNames[TimeParameterRepository.getTimeParameter(nowHour) + 1] == item.hour) {
            holder.setTextColor(R.id.txt_gan, Color.parseColor("#E9495B"))
            holder.setTextColor(R.id.txt_hour, Color.parseColor("#E9495B"))
            holder.setTextColor(R.id.txt_type, Color.parseColor("#E9495B"))
        } else {
            holder.setTextColor(R.id.txt_gan, Color.parseColor("#282828"))
            holder.setTextColor(R.id.txt_hour, Color.parseColor("#282828"))
            holder.setTextColor(R.id.txt_type, Color.parseColor("#282828"))
        }
    }
}
