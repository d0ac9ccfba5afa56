/*
 * Adds a typed view model to the activity base; subclasses say how to obtain it and what to
 * observe.
 */
package com.dormevo.calendar.creation.ui.base

import android.os.Bundle
import com.dormevo.calendar.creation.vm.base.ZSBaseViewModel

/** A BaseWWActivity with a view model, made before the views and observed after them. */
abstract class BaseVMWWActivity<VM : ZSBaseViewModel> : BaseWWActivity() {
    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, because that call runs initView and initData, which may
        // use it.
        mViewModel = initVM()
        super.onCreate(savedInstanceState)
        startObserve()
    }
}
