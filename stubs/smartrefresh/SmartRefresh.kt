// Stand-in for SmartRefreshLayout 1 (com.scwang.smartrefresh.layout), which no registry serves. The served 2.x
// kernel (io.github.scwang90) is built against the old support library, which no registry serves either, so
// it can't load here. A plain layout whose refresh can be finished.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {
    var isRefreshing = false

    /**
     * Clears the flag at once; the library also animates the header closed.
     */
    override fun finishRefresh(): RefreshLayout {
        isRefreshing = false
        return this
    }
}
