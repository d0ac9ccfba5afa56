package com.dormevo.calendar.creation.ui

import android.os.Bundle

import com.dormevo.calendar.creation.ui.base.BaseWWActivity
import com.dormevo.calendar.creation.R

/**
 * Returns activity_qq_manage_space from setLayoutId for BaseWWActivity. initView and initData are
 * empty, so it adds no setup of its own.
 */
class QQManageSpaceWWActivity : BaseWWActivity() {
    override fun setLayoutId(): Int {
        return R.layout.activity_qq_manage_space
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }

}
