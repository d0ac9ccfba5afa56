/*
 * The activity base: onCreate sets the layout and then runs initView and initData in that order,
 * so data code can rely on the views being bound.
 */
package com.dormevo.calendar.creation.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dormevo.calendar.creation.util.ActivityUtil

/** Sets the layout, then initView and initData; keeps ActivityUtil's stack. */
abstract class BaseWWActivity : AppCompatActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removal in onDestroy, so ActivityUtil holds only activities that have
        // not yet been destroyed.
        ActivityUtil.getInstance().addActivity(this)
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityUtil.getInstance().removeActivity(this)
    }

    fun jump(clazz: Class<*>) = startActivity(Intent(this, clazz))

    /**
     * A member extension, so it can be used only inside subclasses.
     */
    fun View.click(action: (View) -> Unit) = setOnClickListener(action)
}
