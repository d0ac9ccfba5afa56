/*
 * Binds each saved city to a row; clicks on the top area, the delete button and the default box go
 * to the adapter's child-click listener.
 */
package com.dormevo.calendar.creation.ui.adress

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.AdressManagerBean

/** The saved cities; delete shows only in edit mode, the default city's box is checked. */
class QQCityManagerAdapter : BaseQuickAdapter<AdressManagerBean, BaseViewHolder>(R.layout.item_city_manager) {
    var edit = false

    init {
        addChildClickViewIds(R.id.ll_top, R.id.rl_delete, R.id.cb_default)
    }

    /**
     * Only sets the flag; rows already on screen change when the caller refreshes the adapter.
     */
    fun isEdit(on: Boolean) {
        edit = on
    }

    override fun convert(holder: BaseViewHolder, item: AdressManagerBean) {
        holder.setText(R.id.tv_city_name, item.cityName)
        holder.setGone(R.id.rl_delete, !edit)
        holder.getView<android.widget.CheckBox>(R.id.cb_default).isChecked = item.isDefault
    }
}
