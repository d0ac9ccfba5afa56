/*
 * Runnable that ends the refresh on the given layout when run; a null or non-SmartRefreshLayout
 * layout throws.
 */
package com.dormevo.calendar.creation.ui.home

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class QQHomeCityWeatherWWFragmentInitView6OnRefreshRunnable
(val refreshLayout: RefreshLayout?) : Runnable {

    override fun run() {
        (refreshLayout as SmartRefreshLayout?)!!.finishRefresh()
    }
}
