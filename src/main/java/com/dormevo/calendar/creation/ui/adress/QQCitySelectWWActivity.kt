/*
 * Lets the user find a city by typing part of its name and pick it from the matches. Each edit
 * searches the whole city table again. A picked city is saved through CityUtils and announced on
 * EventBus as "city_select" so the main screen can show it, and then this screen closes.
 */
package com.dormevo.calendar.creation.ui.adress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.MessageEvent
import com.dormevo.calendar.creation.ui.base.BaseWWActivity
import com.dormevo.calendar.creation.util.CityUtils
import com.dormevo.calendar.creation.util.StatusBarUtil
import org.greenrobot.eventbus.EventBus

/** Searches the city table by name; picking a city saves it and selects it. */
class QQCitySelectWWActivity : BaseWWActivity() {
    companion object {
        fun show(context: Context, type: Int) {
            context.startActivity(Intent(context, QQCitySelectWWActivity::class.java).putExtra("type", type))
        }
    }

    /**
     * Rows are the (adcode, name) pairs returned by CityUtils.searchCity.
     */
    private val adapter = object : BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>(R.layout.item_city_select) {
        override fun convert(holder: BaseViewHolder, item: Pair<Int, String>) {
            holder.setText(R.id.tv_city_name, item.second)
        }
    }

    override fun setLayoutId() = R.layout.activity_city_select

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val rcv = findViewById<RecyclerView>(R.id.rcv_city)
        rcv.layoutManager = LinearLayoutManager(this)
        rcv.adapter = adapter
        // A blank query yields an empty list, so clearing the box clears the results.
        findViewById<EditText>(R.id.et_search).addTextChangedListener { adapter.setList(CityUtils.searchCity(it.toString())) }
        adapter.setOnItemClickListener { _, _, position ->
            val (cityId, name) = adapter.data[position]
            // Saved as a non-location city. If the city is already saved, nothing is stored, but
            // the event is still posted so the main screen shows it.
            CityUtils.addCity(cityId, name, false)
            EventBus.getDefault().post(MessageEvent(cityId, "city_select"))
            finish()
        }
    }

    override fun initData() {}
}
