/*
 * Binds each HealthBean to a health-parameter row: title on the left, category as the value text,
 * and item.resource set as the background of the icon view, so resource has to be a drawable ID.
 */
package com.dormevo.calendar.creation.adapter

import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.HealthBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WWHealthParameterAdapter :
    BaseQuickAdapter<HealthBean, BaseViewHolder>(R.layout.item_week_health_parameter) {
    override fun convert(holder: BaseViewHolder, item: HealthBean) {
        holder.setText(R.id.txt_left, item.title)
        holder.setText(R.id.txt_value, item.category)
        holder.setBackgroundResource(R.id.img_health, item.resource)
    }
}
