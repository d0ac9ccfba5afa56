/*
 * Shows a fixed air-quality index scale. initView wires the back button to close the screen and
 * gives the list a vertical layout. initData fills mData with six AQIBean rows and hands them to a
 * new WWAQIIndexAdapter attached to that list. Both methods find the RecyclerView by the same id,
 * so the layout must contain rcv_aqi_index.
 */
package com.dormevo.calendar.creation.ui.air

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.adapter.WWAQIIndexAdapter
import com.dormevo.calendar.creation.bean.AQIBean
import com.dormevo.calendar.creation.ui.base.BaseWWActivity
import com.dormevo.calendar.creation.util.StatusBarUtil
import java.util.ArrayList

class QQAQIIndexWWActivity : BaseWWActivity() {
    /**
     * Each call to initData appends six more rows to this list, so it must run only once per
     * activity instance.
     */
    val mData = ArrayList<AQIBean>()

    // The adapter's data setter is internal to BRVAH, so it is reached directly here.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun initData() {
        // Rows run from the lowest range to the highest. Each row pairs a range label with a
        // description string and an image, both passed as raw resource ids.
        mData.add(AQIBean("0-50优", resources.getString(2131755052), 2131558413))
        mData.add(AQIBean("51-100良", resources.getString(2131755055), 2131558416))
        mData.add(AQIBean("101-150轻度污染", resources.getString(2131755054), 2131558415))
        mData.add(AQIBean("151-200中度污染", resources.getString(2131755051), 2131558411))
        mData.add(AQIBean("201-300重度污染", resources.getString(2131755050), 2131558410))
        mData.add(AQIBean("301-500严重污染", resources.getString(2131755053), 2131558414))
        val wwaqiIndexAdapter = WWAQIIndexAdapter()
        val rcv = findViewById<RecyclerView>(R.id.rcv_aqi_index)
        rcv.adapter = wwaqiIndexAdapter
        wwaqiIndexAdapter.data = mData
    }

    override fun setLayoutId() = 2131492897

    override fun initView(savedInstanceState: Bundle?) {
        val topView = findViewById<RelativeLayout>(R.id.rl_aqi_index_top)
        StatusBarUtil.setPaddingSmart(this, topView)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        val rcv = findViewById<RecyclerView>(R.id.rcv_aqi_index)
        // A RecyclerView lays out no items without a layout manager, so the rows from initData
        // would stay hidden.
        rcv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }
}
