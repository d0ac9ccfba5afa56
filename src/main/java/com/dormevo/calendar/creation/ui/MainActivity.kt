/*
 * Shows the chosen city in the header and hosts the tools fragment. When no city is saved, it
 * watches LocationUtils: it saves the located city, or tries an IP lookup once before giving up.
 * Once a city is saved, the header shows the default one. EventBus messages from the city screens
 * keep the header current, and onDestroy releases both the bus and the location observer.
 */
package com.dormevo.calendar.creation.ui

import android.os.Bundle
import android.widget.TextView
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.bean.MessageEvent
import com.dormevo.calendar.creation.ui.adress.QQCityManagerWWActivity
import com.dormevo.calendar.creation.ui.base.BaseVMWWActivity
import com.dormevo.calendar.creation.ui.tools.QQToolsWWFragment
import com.dormevo.calendar.creation.util.CityUtils
import com.dormevo.calendar.creation.util.LocationUtils
import com.dormevo.calendar.creation.vm.ZSMainViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Observable
import java.util.Observer

/** The current city (opens the city manager) above the tools page; locates a city when none is saved. */
class MainActivity : BaseVMWWActivity<ZSMainViewModel>(), Observer {
    /**
     * Allows only one IP fallback, so a second failed result ends the search.
     */
    private var ipTried = false

    override fun setLayoutId() = R.layout.activity_main

    override fun initVM(): ZSMainViewModel = getViewModel()

    override fun startObserve() {}

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tv_city).setOnClickListener { jump(QQCityManagerWWActivity::class.java) }
        // Adds the fragment only on first creation; after recreation the FragmentManager restores
        // it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_content, QQToolsWWFragment()).commit()
        }
    }

    override fun initData() {
        if (CityUtils.getSelectCitys().isEmpty()) {
            showCity("定位中")
            LocationUtils.instance.setObserver(this)
            LocationUtils.instance.startLocation()
        } else {
            showDefaultCity()
        }
    }

    private fun showCity(name: String?) {
        findViewById<TextView>(R.id.tv_city).text = name
    }

    private fun showDefaultCity() {
        val citys = CityUtils.getSelectCitys()
        // Shows the default city, else the first saved one, else null, which leaves the header
        // blank.
        showCity((citys.firstOrNull { it.isDefault } ?: citys.firstOrNull())?.cityName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // "city_select" looks the id up in the city table, so an id that is not in the table
        // blanks the header.
        when (event.type) {
            "city_select" -> showCity(CityUtils.findCityById(event.id.toString()))
            "city_select_change" -> showDefaultCity()
        }
    }

    /** A location result: a located city is saved as the location city; a failed one falls back to the IP lookup. */
    override fun update(o: Observable?, arg: Any?) {
        val city = LocationUtils.instance.city
        val name = city.city
        if (city.state == 1 && name != null) {
            // Uses the location's code if it parses as an int, else the first table row whose name
            // contains the city, else 0.
            val cityId = city.code?.toIntOrNull() ?: CityUtils.searchCity(name).firstOrNull()?.first ?: 0
            // Saved as the location city; when the list is empty it also becomes the default. If
            // the id is already saved, nothing changes.
            CityUtils.addCity(cityId, name, true)
            LocationUtils.instance.deleteObserver(this)
            showCity(name)
        } else if (!ipTried) {
            ipTried = true
            LocationUtils.instance.getIpLocation()
        } else {
            LocationUtils.instance.deleteObserver(this)
            showCity("定位失败")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops observing here too, in case the location never reported back.
        LocationUtils.instance.deleteObserver(this)
        EventBus.getDefault().unregister(this)
    }
}
