/*
 * Binds each AQIBean to one row of item_week_aqi_index: name and content fill the two left-hand
 * text views, and item.id is passed directly as the status image resource.
 */
package com.dormevo.calendar.creation.adapter

import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.AQIBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WWAQIIndexAdapter :
    BaseQuickAdapter<AQIBean, BaseViewHolder>(R.layout.item_week_aqi_index) {
    override fun convert(holder: BaseViewHolder, item: AQIBean) {
        holder.setText(R.id.txt_left_top, item.name)
        holder.setText(R.id.txt_left_bottom, item.content)
        holder.setImageResource(R.id.img_aqi_status,item.id)
    }
}
