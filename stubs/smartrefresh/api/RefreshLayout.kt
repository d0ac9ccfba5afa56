// Stand-in for SmartRefreshLayout 1's RefreshLayout (com.scwang.smartrefresh.layout.api), which no registry serves.
package com.scwang.smartrefresh.layout.api

/**
 * Declares only finishRefresh, unlike the library's larger interface.
 */
interface RefreshLayout {
    fun finishRefresh(): RefreshLayout
}
