/*
 * Renders the detailed per-hour list. Each TimeParameterBean row shows gan and hour with "时", an
 * icon chosen from item.type ("吉" good, "凶" bad), item.time with chongType, and a line joining cs,
 * xs, fs and yg. It also shows two FlowLayout tag groups filled from the yi and ji lists. The row
 * matching the current hour gets the open background and the highlight text colour; all others get
 * the closed background and the normal colour.
 */
package com.dormevo.calendar.creation.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.TimeParameterBean
import com.dormevo.calendar.creation.util.DateUtils
import com.dormevo.calendar.creation.view.FlowLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Date

/**
 * 24h 每个小时详情
 */
class WWHourYJAdapter : BaseQuickAdapter<TimeParameterBean, BaseViewHolder>(R.layout.item_week_hour_yj) {

    override fun convert(holder: BaseViewHolder, item: TimeParameterBean) {
        holder.setText(R.id.txt_hour, item.gan + item.hour + "时")

        when (item.type) {
            "吉" -> {
                holder.setImageResource(R.id.img_hour, R.mipmap.icon_yj_hour_good)
            }
            "凶" -> {
                holder.setImageResource(R.id.img_hour, R.mipmap.icon_yj_hour_xiong)
            }
        }

        holder.setText(R.id.txt_time, item.time + " " + item.chongType)

        holder.setText(R.id.txt_cs, item.cs + " " + item.xs + " " + item.fs + " " + item.yg)
        // A recycled row still holds the tags of the item it showed before.
        holder.getView<FlowLayout>(R.id.layout_yi).removeAllViews()
        holder.getView<FlowLayout>(R.id.layout_ji).removeAllViews()
        // Null and empty lists are both skipped, leaving the just-cleared group empty; this check
        // is what makes the !! below hold.
        if (!item.yi.isNullOrEmpty()) {
            for (str in item.yi!!) {
                // Each string gets its own view, inflated from flow_txt_ji without a parent and
                // then added to the group; the yi and ji groups share this one tag layout.
                val view = LayoutInflater.from(context).inflate(R.layout.flow_txt_ji, null, false)
                val tvValue = view.findViewById<TextView>(R.id.txt_tag)
                tvValue.text = str
                val flowLayout = holder.getView<FlowLayout>(R.id.layout_yi)
                flowLayout.addView(view)
            }
        }

        if (!item.ji.isNullOrEmpty()) {
            for (str in item.ji!!) {
                val view = LayoutInflater.from(context).inflate(R.layout.flow_txt_ji, null, false)
                val tvValue = view.findViewById<TextView>(R.id.txt_tag)
                tvValue.text = str
                val flowLayout = holder.getView<FlowLayout>(R.id.layout_ji)
                flowLayout.addView(view)
            }
        }

        //当前时段
        val nowHour = DateUtils.dateToStr(Date(), "HH:mm")

        //是否为当前时辰
        if (TimeParameterRepository.hourNames[TimeParameterRepository.getTimeParameter(nowHour) + 1] == item.hour) {
            holder.setBackgroundResource(R.id.layout_expand_bg, R.mipmap.icon_yj_open)
            holder.setTextColor(R.id.txt_hour, Color.parseColor("#E9495B"))
            holder.setTextColor(R.id.txt_time, Color.parseColor("#E9495B"))
        } else {
            holder.setBackgroundResource(R.id.layout_expand_bg, R.mipmap.icon_yj_close)
            holder.setTextColor(R.id.txt_hour, Color.parseColor("#282828"))
            holder.setTextColor(R.id.txt_time, Color.parseColor("#282828"))
        }
    }
}
