/*
 * Shows an about screen whose top bar is padded below the status bar, whose back icon closes it,
 * and whose labels show a fixed title and the app version name.
 */
package com.dormevo.calendar.creation.ui.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.ui.base.BaseWWActivity
import com.dormevo.calendar.creation.util.AppUtils
import com.dormevo.calendar.creation.util.StatusBarUtil

/**
 *   关于我们
 */
class QQAboutUsWWActivity: BaseWWActivity() {

    override fun setLayoutId(): Int {
        return 2131492892
    }

    override fun initView(savedInstanceState: Bundle?) {
        val mBack = findViewById<ImageView>(R.id.iv_back)
        // finish() ends this activity, so the back icon returns to whatever screen sits beneath
        // it.
        mBack.setOnClickListener { finish() }
    }

    override fun initData() {
        // 沉浸式状态栏
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this, false)

        findViewById<TextView>(R.id.tv_title).text = "关于我们"

        val mVsersion = findViewById<TextView>(R.id.tv_version)
        // A "V" prefix is added, so a version name of 1.2.0 is shown as "V1.2.0".
        mVsersion.text = "V${AppUtils.getAppVersionName()}"
    }


}
