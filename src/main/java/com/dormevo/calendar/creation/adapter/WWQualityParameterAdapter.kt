/*
 * Shows one row per pollutant from QualityParameterBean: name, type, value with a fixed μg/m³
 * suffix, and status text. The status string also picks the ProgressBar's progress drawable, one
 * shape for each grade from "优" and "良" through the four pollution levels.
 */
package com.dormevo.calendar.creation.adapter

import android.widget.ProgressBar
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.QualityParameterBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WWQualityParameterAdapter :
    BaseQuickAdapter<QualityParameterBean, BaseViewHolder>(R.layout.item_week_parameter) {

    override fun convert(holder: BaseViewHolder, item: QualityParameterBean) {
        holder.setText(R.id.txt_parameter, item.name)
        holder.setText(R.id.txt_aqi, item.type)
        // value is appended as text, so it must already be formatted for display; every row uses
        // the same unit.
        holder.setText(R.id.txt_parameter_one, item.value + "μg/m³")
        holder.setText(R.id.txt_parameter_two, item.status)
        // Matching is on the exact status text, so any other string, or null, matches no branch
        // and no drawable is set here.
        when (item.status) {
            "优" ->
                holder.getView<ProgressBar>(R.id.progress_bar).progressDrawable =
                    context.resources.getDrawable(R.drawable.shape_rectangle_excellent)
            "良" ->
                holder.getView<ProgressBar>(R.id.progress_bar).progressDrawable =
                    context.resources.getDrawable(R.drawable.shape_rectangle_good)
            "轻度污染" ->
                holder.getView<ProgressBar>(R.id.progress_bar).progressDrawable =
                    context.resources.getDrawable(R.drawable.shape_rectangle_light)
            "中度污染" ->
                holder.getView<ProgressBar>(R.id.progress_bar).progressDrawable =
                    context.resources.getDrawable(R.drawable.shape_rectangle_media)
            "重度污染" ->
                holder.getView<ProgressBar>(R.id.progress_bar).progressDrawable =
                    context.resources.getDrawable(R.drawable.shape_rectangle_heavy)
            "严重污染" ->
                holder.getView<ProgressBar>(R.id.progress_bar).progressDrawable =
                    context.resources.getDrawable(R.drawable.shape_rectangle_serious)
        }
    }
}
