/*
 * Shows the user's saved cities from CityUtils in a draggable list and lets the user pick, delete,
 * reorder or set a default city, and also links to city search, settings, feedback and an update
 * check. Picking a city or leaving the page sends an EventBus MessageEvent 100 ms later through
 * mHandler, and the activity finishes right after posting it. The fields change, isDefoultChange
 * and isClick carry state from the click handlers to onBackPressed. Edit mode turns on long-press
 * dragging, and each drag writes the new order back through CityUtils.setCitys. The update check
 * runs as a coroutine that is kept in updateJob so that onDestroy can cancel it.
 */
package com.dormevo.calendar.creation.ui.adress

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.api.WWRetrofitClient
import com.dormevo.calendar.creation.bean.AdressManagerBean
import com.dormevo.calendar.creation.bean.MessageEvent
import com.dormevo.calendar.creation.bean.UpdateInfoBean
import com.dormevo.calendar.creation.bean.UpdateRequest
import com.dormevo.calendar.creation.dialog.ZSNewVersionDialog
import com.dormevo.calendar.creation.ui.base.BaseVMWWActivity
import com.dormevo.calendar.creation.ui.mine.QQFeedbackWWActivity
import com.dormevo.calendar.creation.ui.mine.QQProtectWWActivity
import com.dormevo.calendar.creation.util.AppSizeUtils
import com.dormevo.calendar.creation.util.AppUtils
import com.dormevo.calendar.creation.util.ChannelUtil
import com.dormevo.calendar.creation.util.CityUtils
import com.dormevo.calendar.creation.util.RxUtils
import com.dormevo.calendar.creation.util.StatusBarUtil
import com.dormevo.calendar.creation.util.ToastUtils
import com.dormevo.calendar.creation.vm.ZSWeatherViewModel
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener

import java.util.Collections

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Describe: 城市管理
 */
class QQCityManagerWWActivity : BaseVMWWActivity<ZSWeatherViewModel>() {

    private val adapter: QQCityManagerAdapter by lazy { QQCityManagerAdapter() }
    var isClick = false//防抖切换城市，瞬间点到太多国次
    /**
     * Starts false and becomes true only when edit mode is entered; leaving edit mode does not
     * reset it, so onBackPressed still posts an event afterwards.
     */
    private var change: Boolean? = false//城市管理页面是否有数据改变
    /**
     * Reloads the saved cities and gives that list to the adapter. It runs at startup and after
     * each delete or default change that CityUtils reports as successful.
     */
    private fun setData() {
        val selectCitys = CityUtils.getSelectCitys()
        adapter.setNewInstance(selectCitys)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.ll_top))
        findViewById<TextView>(R.id.btn_add).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
        findViewById<TextView>(R.id.btn_finish).visibility = View.GONE
        findViewById<SwipeRecyclerView>(R.id.recycler_city).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeRecyclerView>(R.id.recycler_city).adapter = adapter
        //删除动画效果
        val mDragAnimator = DefaultItemAnimator()
        // One-second remove and move animations apply to row deletion and to drag moves.
        mDragAnimator.removeDuration = 1000
        mDragAnimator.moveDuration = 1000
        findViewById<SwipeRecyclerView>(R.id.recycler_city).itemAnimator = mDragAnimator
        adapter.setEmptyView(R.layout.view_empty)

        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Each child click works on the AdressManagerBean at the clicked position in the
                // adapter's current list.
                val data = baseAdapter.data[position] as AdressManagerBean
                when (view.id) {
                    R.id.rl_delete -> {
                        // Checks run in order: the location city, then the default city, then the
                        // last remaining city are refused with a toast before any delete is
                        // attempted.
                        if(data.isLocation){
                            ToastUtils.showLong("不能删除定位城市")
                        }else if(data.isDefault){
                            ToastUtils.showLong("不能删除默认城市")
                        } else {
                            // Counts the saved cities in CityUtils, not the adapter rows. For
                            // example, with one city saved the delete is refused.
                            if(CityUtils.getSelectCitys().size==1){
                                ToastUtils.showLong("城市不能为空")
                            } else {
                                if(CityUtils.deleteCity(data)) setData()
                            }
                        }
                    }
                    R.id.ll_top -> {
                        // Selecting a row is ignored while editing. isClick is never cleared here,
                        // because the page finishes right after the first accepted tap.
                        if(adapter.edit)return
                        if(isClick)return
                        isClick = true
                        // The post is delayed 100 ms and runs after finish() below. onDestroy
                        // leaves it queued because the activity is then finishing.
                        mHandler.postDelayed({
                            //创建消息事件对象
                            val messageEvent = MessageEvent(data.cityId,"city_select");
                            //发送消息
                            org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
                        }, 100)
                        finish()
                    }
                    R.id.cb_default -> {
                        // Only a successful CityUtils.updateCity marks the default as changed and
                        // refreshes the list.
                        if(CityUtils.updateCity(data)){
                            isDefoultChange = true
                            setData()
                        }
                    }
                }
            }
        })
        //滑动移动动作，编辑页面可滑动
        findViewById<SwipeRecyclerView>(R.id.recycler_city).setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(
                    srcHolder: RecyclerView.ViewHolder?,
                    targetHolder: RecyclerView.ViewHolder?
            ): Boolean {
                // The positions are read from the holders at drag time, before the swap.
                val from = srcHolder!!.adapterPosition;
                val to = targetHolder!!.adapterPosition;
                //0城市不能移动，不能移动到头部
                if (from == 0 || to == 0) {
                    // Rejecting index 0 keeps the first city fixed. For example, a drag from 2 to
                    // 0 is refused, while a drag from 2 to 1 is accepted.
                    return false;
                }
                //交换数据
                Collections.swap(adapter.data, from, to);
                //更新数据
                CityUtils.setCitys(adapter.data)
                // Swapping two entries and notifyItemMoved give the same result when from and to
                // are neighbours. For example, from=2 and to=1 exchanges rows 2 and 1, then saves
                // the whole list.
                adapter.notifyItemMoved(from, to);
                return true;
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {
                //滑动监听，不需要做处理
            }
        })
        RxUtils.doubleClick(findViewById<ImageButton>(R.id.ibn_back), object : RxUtils.OnEvent{
            override fun onEventClick() {
                // Goes through onBackPressed so that the back button posts the same events as
                // system back.
                onBackPressed()
            }
        })
        RxUtils.doubleClick(findViewById<LinearLayout>(R.id.ll_search), object : RxUtils.OnEvent{
            override fun onEventClick() {
                // Opens city selection with argument 1 and closes this page.
                QQCitySelectWWActivity.show(this@QQCityManagerWWActivity,1)
                finish()
            }
        })
        RxUtils.doubleClick(findViewById<TextView>(R.id.btn_add), object : RxUtils.OnEvent{
            override fun onEventClick() {
                // Same as the search row, plus an analytics event.
                MobclickAgent.onEvent(this@QQCityManagerWWActivity, "tjcs")
                QQCitySelectWWActivity.show(this@QQCityManagerWWActivity,1)
                finish()
            }
        })
        //编辑
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_edit), object : RxUtils.OnEvent{
            override fun onEventClick() {
                MobclickAgent.onEvent(this@QQCityManagerWWActivity, "bjcs")
                // Entering edit mode marks the page as changed, shows the edit state in the
                // adapter, swaps the header buttons and enables long-press dragging, which is what
                // lets onItemMove run.
                change = true
                adapter.isEdit(true);
                adapter.notifyDataSetChanged();
                findViewById<TextView>(R.id.btn_add).visibility = View.GONE
                findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                findViewById<TextView>(R.id.btn_finish).visibility = View.VISIBLE
                findViewById<SwipeRecyclerView>(R.id.recycler_city).isLongPressDragEnabled = true
            }
        })
        //完成
        RxUtils.doubleClick(findViewById<TextView>(R.id.btn_finish), object : RxUtils.OnEvent{
            override fun onEventClick() {
                // Reverses the edit-mode switches, but change stays true.
                adapter.isEdit(false);
                adapter.notifyDataSetChanged();
                findViewById<TextView>(R.id.btn_add).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_finish).visibility = View.GONE
                //禁止拖动
                findViewById<SwipeRecyclerView>(R.id.recycler_city).isLongPressDragEnabled = false
            }
        })
        //设置
        RxUtils.doubleClick(findViewById<LinearLayout>(R.id.ll_setting), object : RxUtils.OnEvent{
            override fun onEventClick() {
                MobclickAgent.onEvent(this@QQCityManagerWWActivity, "setting")
                startActivity(Intent(this@QQCityManagerWWActivity,QQProtectWWActivity::class.java))
            }
        })
        //反馈
        RxUtils.doubleClick(findViewById<LinearLayout>(R.id.ll_feedback), object : RxUtils.OnEvent{
            override fun onEventClick() {
                MobclickAgent.onEvent(this@QQCityManagerWWActivity, "yjfk")
                startActivity(Intent(this@QQCityManagerWWActivity, QQFeedbackWWActivity::class.java))
            }
        })
        //检查更新
        RxUtils.doubleClick(findViewById<LinearLayout>(R.id.ll_updateVersion), object : RxUtils.OnEvent{
            override fun onEventClick() {
                MobclickAgent.onEvent(this@QQCityManagerWWActivity, "jcgx")
                // The analytics event is recorded before the update request starts.
                updateVervion()
            }
        })
        //设置数据
        setData()
    }
    /**
     * Runs on the main looper, so the delayed EventBus posts happen on the UI thread.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper())
    var isDefoultChange = false//默认城市是否有改变
    /**
     * Events are posted only when edit mode was used or no city remains. If the default changed
     * and that default has a cityId other than 0, its id is sent as "city_select". Otherwise -1 is
     * sent as "city_select_change". For example, with change and isDefoultChange both true and a
     * default cityId of 101, MessageEvent(101, "city_select") is posted.
     */
    override fun onBackPressed() {
        val selectCitys = CityUtils.getSelectCitys()
        if(change!! || selectCitys.isEmpty()){
            // With an empty list this is null, which forces the "city_select_change" branch.
            val firstOrNull = selectCitys.firstOrNull { it.isDefault }
            if(isDefoultChange && firstOrNull != null && firstOrNull.cityId!=0){
                mHandler.postDelayed({
                    //创建消息事件对象
                    val messageEvent = MessageEvent(firstOrNull.cityId,"city_select")
                    //发送消息
                    org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent)
                }, 100)
            } else {
                mHandler.postDelayed({
                    //创建消息事件对象
                    val messageEvent = MessageEvent(-1,"city_select_change");
                    //发送消息
                    org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
                }, 100)
            }
        }
        // The page finishes whether or not an event was posted.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the running update job. Pending posts are dropped only when the page is not
        // finishing, since a finishing page has just posted its city event for the previous screen.
        if (!isFinishing) mHandler.removeCallbacksAndMessages(null)
        // Cancelling throws CancellationException inside the coroutine, and the catch below
        // ignores it, so no failure toast appears.
        updateJob?.cancel()
    }

    /**
     * Holds the update dialog once it is shown.
     */
    private var TVersionDialog: ZSNewVersionDialog? = null
    private var updateJob: Job? = null;
    /**
     * Sends a fixed appSource and configKey together with the build's channel. The answer is used
     * only when code is 200, data is present, configValue parses, status is 1, versionId is set
     * and AppSizeUtils.isUpdata finds it newer than the current version name.
     */
    fun updateVervion() {
        val request = UpdateRequest()
        request.appSource = "wxtq"
        request.channelName = ChannelUtil.getChannel(this)
        request.configKey = "version_message_info"

        // The scope is not tied to the activity, so updateJob is the only handle for stopping it.
        // A second tap replaces the stored job.
        updateJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val service = WWRetrofitClient(1).service
                service.getUpdate(request).run {
                    // Every answer that does not end in the dialog shows the same "latest version"
                    // toast.
                    if (code == 200 && data != null) {
                        if(!data.configValue.isNullOrEmpty()){
                            // A configValue that is not valid JSON throws, and the catch turns
                            // that into the failure toast.
                            val versionInfoBean: UpdateInfoBean? = Gson().fromJson(data.configValue, UpdateInfoBean::class.java)
                            if(data.status==1) {//更新开关是否开启
                                // When status is 1 but the parsed bean or its versionId is null,
                                // neither the dialog nor a toast appears.
                                if (versionInfoBean!=null && versionInfoBean.versionId != null){
                                    if (AppSizeUtils.isUpdata(AppUtils.getAppVersionName(), versionInfoBean.versionId!!)) {
                                        TVersionDialog = ZSNewVersionDialog(this@QQCityManagerWWActivity, versionInfoBean.versionId!!,
                                                versionInfoBean.versionBody!!, versionInfoBean.downloadUrl!!, versionInfoBean.mustUpdate!!);
                                        TVersionDialog!!.show();
                                    } else ToastUtils.showShort("您已是最新版本");
                                }
                            } else ToastUtils.showShort("您已是最新版本");
                        } else ToastUtils.showShort("您已是最新版本");
                    } else ToastUtils.showShort("您已是最新版本");
                }
            } catch (e: Exception) {
                // A failed request or unparsable config is no answer; a cancelled check stays silent.
                if (e !is CancellationException) ToastUtils.showShort("检查更新失败")
            }
        }
    }

    /**
     * Gets the view model through Koin for this activity.
     */
    override fun initVM(): ZSWeatherViewModel = getViewModel<ZSWeatherViewModel>()

    override fun setLayoutId(): Int = R.layout.activity_city_manager

    /**
     * No separate load is done here; the list is filled by setData at the end of initView.
     */
    override fun initData() {}

    override fun startObserve() {}

}
