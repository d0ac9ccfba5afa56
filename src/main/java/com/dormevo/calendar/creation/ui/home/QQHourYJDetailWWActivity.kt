/*
 * Shows a list of TimeParameterBean items in a vertical RecyclerView on a screen opened through
 * actionStart. actionStart stores the list in a companion field and also puts it into the Intent
 * under "list". initData binds a WWHourYJAdapter and reads the field first, falling back to the
 * Intent extra when the field is null. initView pads the top bar for the status bar, sets the
 * status bar's dark mode off and makes the back icon finish the screen.
 */
package com.dormevo.calendar.creation.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.adapter.WWHourYJAdapter
import com.dormevo.calendar.creation.bean.TimeParameterBean
import com.dormevo.calendar.creation.ui.base.BaseWWActivity
import com.dormevo.calendar.creation.util.StatusBarUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class QQHourYJDetailWWActivity : BaseWWActivity() {

    companion object {
        /**
         * Kept in a static field shared by every instance of this screen; the Intent carries a copy
         * for when the process has been recreated.
         */
        private var mData: ArrayList<TimeParameterBean>? = null

        fun actionStart(context: Context, list: ArrayList<TimeParameterBean>?) {
            val intent = Intent(context, QQHourYJDetailWWActivity::class.java)
            mData = list
            // putExtra with an ArrayList stores it as a Serializable, which is how initData casts
            // it back.
            intent.putExtra("list", list)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // Returns without binding anything when the layout from setLayoutId has no rcv_hour view.
        if (findViewById<RecyclerView>(R.id.rcv_hour) == null) {
            return
        }
        val hourYJAdapter: BaseQuickAdapter<TimeParameterBean, BaseViewHolder> = WWHourYJAdapter()
        findViewById<RecyclerView>(R.id.rcv_hour).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcv_hour).adapter = hourYJAdapter

        // Shows whichever list the most recent actionStart call stored, or the Intent's copy.
        hourYJAdapter.setNewInstance(mData ?: intent.getSerializableExtra("list") as ArrayList<TimeParameterBean>?)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this, false)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun setLayoutId(): Int {
        return 2131492902
    }
}
