/*
 * Shows the tools screen from wwfrg_tools and, in initView, adjusts the rl_calendar_top bar via
 * StatusBarUtil.setPaddingSmart; initData does nothing.
 */
package com.dormevo.calendar.creation.ui.tools

import android.widget.RelativeLayout
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.ui.base.BaseWWFragment
import com.dormevo.calendar.creation.util.StatusBarUtil

class QQToolsWWFragment : BaseWWFragment() {
    override fun setLayoutResId(): Int = R.layout.wwfrg_tools

    override fun initView() {
        // requireView throws unless the fragment's view already exists, so this must run after the
        // view is created.
        StatusBarUtil.setPaddingSmart(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_calendar_top))
    }

    override fun initData() {
    }

}
