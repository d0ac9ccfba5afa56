/*
 * Binds each LiveIndexBean to a living-index row: name and status as text, and item.resource set
 * as the background of the icon view, so resource has to be a drawable ID.
 */
package com.dormevo.calendar.creation.adapter

import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.LiveIndexBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WWLiveIndexAdapter :
    BaseQuickAdapter<LiveIndexBean, BaseViewHolder>(R.layout.item_week_live_index) {
    override fun convert(holder: BaseViewHolder, item: LiveIndexBean) {
        holder.setText(R.id.txt_name, item.name)
        holder.setText(R.id.txt_status, item.status)
        holder.setBackgroundResource(R.id.img_live, item.resource)
    }
}
