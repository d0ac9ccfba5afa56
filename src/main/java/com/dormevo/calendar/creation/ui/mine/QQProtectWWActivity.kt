/*
 * Builds a settings screen whose rows lead to analytics events, other screens, web agreements, an
 * update check and two account-exit flows. initView attaches every listener, mostly through
 * RxUtils.doubleClick. The update check runs as a main-dispatcher coroutine kept in updateJob so
 * onDestroy can cancel it. Account deletion goes through two dialogs, and agreement revoking
 * through one. Both end by posting mGoUnlockTask on mHandler2 with a 3000 ms delay; that task
 * clears stored state and closes every activity.
 */
package com.dormevo.calendar.creation.ui.mine

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.app.ZSAC
import com.dormevo.calendar.creation.bean.UpdateInfoBean
import com.dormevo.calendar.creation.bean.UpdateRequest
import com.dormevo.calendar.creation.dialog.ZSDeleteDialog
import com.dormevo.calendar.creation.dialog.ZSDeleteUserDialog
import com.dormevo.calendar.creation.dialog.ZSNewVersionDialog
import com.dormevo.calendar.creation.api.WWRetrofitClient
import com.dormevo.calendar.creation.ui.base.BaseWWActivity
import com.dormevo.calendar.creation.ui.webview.WebHelper
import com.dormevo.calendar.creation.util.ActivityUtil
import com.dormevo.calendar.creation.util.AppSizeUtils
import com.dormevo.calendar.creation.util.AppUtils
import com.dormevo.calendar.creation.util.ChannelUtil
import com.dormevo.calendar.creation.util.DeviceUtils
import com.dormevo.calendar.creation.util.MmkvTUtil
import com.dormevo.calendar.creation.util.RxUtils
import com.dormevo.calendar.creation.util.SPUtils
import com.dormevo.calendar.creation.util.StatusBarUtil
import com.dormevo.calendar.creation.util.ToastUtils
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.ww_qq_activity_protect.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QQProtectWWActivity : BaseWWActivity() {
    private val REQUEST_NOTIFA = 0x01

    private val REQUEST_BACKRUN = 0x02

    private val REQUEST_CODE_SET_WALLPAPER = 0x03

    private val RESULT_ACTION_USAGE_ACCESS_SETTINGS = 0x04

    /**
     * Filled once in initView from DeviceUtils.getManufacturer().
     */
    private var manufacturer: String? = null
    private var notificationEnabled = false
    private var q = false
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Each dialog field is built on its first click and then reused; the ::isInitialized checks
     * keep later clicks from building a new instance, while the confirm listener is set again
     * before every show.
     */
    private lateinit var unRegistAccountDialog: ZSDeleteDialog // 账号注销

    private lateinit var unRegistAccountDialogTwo: ZSDeleteDialog // 账号注销

    private lateinit var deleteUserDialog: ZSDeleteUserDialog // 撤销协议账号注销

    private lateinit var TVersionDialog: ZSNewVersionDialog // 新版本

    /**
     * Holds the job from the latest update-check click; each new click overwrites it, so onDestroy
     * cancels whichever job was stored last.
     */
    private var updateJob: Job? = null

    override fun setLayoutId(): Int {
        return R.layout.ww_qq_activity_protect
    }

    override fun initData() {
        // The back icon only finishes this activity; nothing is saved here.
        iv_pro_back.setOnClickListener { finish() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        manufacturer = DeviceUtils.getManufacturer()
        StatusBarUtil.setPaddingSmart(this, rl_pro_top)
        StatusBarUtil.darkMode(this, false)
        // Shows the installed version name with a "V " prefix, so a version name of 1.2.0 appears
        // as "V 1.2.0".
        tv_version.text = "V " + AppUtils.getAppVersionName()
        RxUtils.doubleClick(rl_about, object : RxUtils.OnEvent {
            override fun onEventClick() {
                //打开友盟统计
                MobclickAgent.onEvent(this@QQProtectWWActivity, "gywm")
                jump(QQAboutUsWWActivity::class.java)
            }
        })
        ZSAC.getInstance()
        // Restores the push switch from the MMKV key "person_push", so the icon reflects the last
        // saved choice each time the screen opens.
        iv_check.isSelected = MmkvTUtil.getBooleanNew("person_push")
        iv_check.click{
            // Flips the visual state first and then stores that new value, so the saved flag
            // always matches what the user now sees.
            iv_check.isSelected = !iv_check.isSelected
            ZSAC.getInstance()
            MmkvTUtil.set("person_push",iv_check.isSelected)
        }

        RxUtils.doubleClick(rl_ys, object : RxUtils.OnEvent {
            override fun onEventClick() {
                //打开友盟统计
                MobclickAgent.onEvent(this@QQProtectWWActivity, "ysxy")
                WebHelper.showWeb1(this@QQProtectWWActivity, "privacy_agreement", "隐私协议")
            }
        })

        RxUtils.doubleClick(rl_invite1, object : RxUtils.OnEvent {
            override fun onEventClick() {
                //打开友盟统计
                MobclickAgent.onEvent(this@QQProtectWWActivity, "xhys")
                WebHelper.showWeb1(this@QQProtectWWActivity, "user_agreement", "用户协议")
            }
        })

        RxUtils.doubleClick(rl_feedback, object : RxUtils.OnEvent {
            override fun onEventClick() {
                //打开友盟统计
                MobclickAgent.onEvent(this@QQProtectWWActivity, "yjfk")
                jump(QQFeedbackWWActivity::class.java)
            }
        })

        RxUtils.doubleClick(rl_update, object : RxUtils.OnEvent {
            override fun onEventClick() {
                //打开友盟统计
                MobclickAgent.onEvent(this@QQProtectWWActivity, "jcgx")
                // Builds a new request on every click, with a fixed source, the current install
                // channel and the config key the server looks up.
                val updateRequest = UpdateRequest()
                updateRequest.setAppSource("wwrl")
                updateRequest.setChannelName(ChannelUtil.getChannel(this@QQProtectWWActivity))
                updateRequest.setConfigKey("version_message_info")

                // Launches on the main dispatcher so the toasts and the new-version dialog inside
                // it run on the UI thread.
                updateJob = CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val apiService = WWRetrofitClient(1).getService()
                        val update = apiService.getUpdate(updateRequest)
                        // Any non-200 code, null data, empty config value or status other than 1
                        // ends in the same "already latest" toast.
                        if (update.getCode() == 200 && update.getData() != null) {
                            update.getData()?.let {
                                if (it.getConfigValue()!=null && !it.getConfigValue().isEmpty()){
                                    // The server's config value is a JSON string parsed into
                                    // UpdateInfoBean; malformed JSON throws and falls into the
                                    // catch below, which shows the failure toast.
                                    val updateInfoBean: UpdateInfoBean? =
                                        Gson().fromJson<UpdateInfoBean>(
                                            it.getConfigValue(),
                                            UpdateInfoBean::class.java,
                                        )
                                    if (it.getStatus() == 1){
                                        if (updateInfoBean!=null && updateInfoBean.getVersionId() != null) {
                                            // Compares the installed version name with the
                                            // server's versionId; only a true result opens the
                                            // dialog, and a false result gives the same toast as
                                            // the other no-update paths.
                                            if (AppSizeUtils.isUpdata(AppUtils.getAppVersionName(),updateInfoBean.getVersionId())) {
                                                // A new dialog is built for each positive check, so
                                                // it always carries the latest version text,
                                                // download link and must-update flag.
                                                TVersionDialog = ZSNewVersionDialog(
                                                    this@QQProtectWWActivity, updateInfoBean.getVersionId(),updateInfoBean.getVersionBody(),updateInfoBean.getDownloadUrl(),updateInfoBean.getMustUpdate()
                                                )
                                                TVersionDialog.show()
                                            } else {
                                                ToastUtils.showShort("您已是最新版本")
                                            }
                                        }
                                    }else{
                                        ToastUtils.showShort("您已是最新版本")
                                    }
                                }else{
                                    ToastUtils.showShort("您已是最新版本")
                                }
                            }
                        }else{
                            ToastUtils.showShort("您已是最新版本")
                        }
                    } catch (e: Exception) {
                        // A failed request or unparsable config is no answer; a cancelled check stays silent.
                        if (e !is CancellationException) ToastUtils.showShort("检查更新失败")
                    }
                }
            }
        })

        RxUtils.doubleClick(rl_delete, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // The first deletion dialog uses mode 0; confirming it opens the second dialog
                // through showUnRegistAccoutTwo instead of exiting directly.
                if (!::unRegistAccountDialog.isInitialized) {
                    unRegistAccountDialog = ZSDeleteDialog(this@QQProtectWWActivity,0)
                }
                unRegistAccountDialog.setSurekListen(ZSDeleteDialog.OnClickListen{
                    //加载显示2
                    showUnRegistAccoutTwo()
                })
                unRegistAccountDialog.show()
            }
        })
        RxUtils.doubleClick(rl_delete_user, object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (!::deleteUserDialog.isInitialized) {
                    deleteUserDialog = ZSDeleteUserDialog(this@QQProtectWWActivity)
                }
                deleteUserDialog.setSureListen(ZSDeleteUserDialog.OnClickListen {
                    // Shows the notice first and then schedules the exit, so the user sees the
                    // toast during the 3 s wait.
                    Toast.makeText(this@QQProtectWWActivity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                    //清除数据
                    mHandler2.postDelayed(mGoUnlockTask, 3000)
                })
                deleteUserDialog.show()
            }
        })

    }

    /**
     * A second main-thread handler, used only to delay mGoUnlockTask.
     */
    private var mHandler2: Handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main thread after the 3 s delay; it first removes all other pending posts on
     * mHandler2, so if confirm was pressed twice, the second queued copy of this task is dropped
     * and does not run again.
     */
    private val mGoUnlockTask = Runnable {
        mHandler2.removeCallbacksAndMessages(null)
        // Stores an empty city list and a false agreement flag under the "app_config" preferences,
        // then pops every activity tracked by ActivityUtil.
        MmkvTUtil.set("city_manager","")
        SPUtils.getInstance("app_config").put("agreement_status",false)
        ActivityUtil.getInstance().popAllActivity()
    }

    /**
     * Cancelling updateJob raises CancellationException inside the coroutine, which the catch
     * block skips, so leaving the screen mid-check shows no failure toast.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null) // 移除所有回调和消息
        updateJob?.cancel()
    }

    /**
     * Second confirmation step for account deletion, built with mode 1; confirming it leads to the
     * same delayed exit task as revoking the agreement.
     */
    fun showUnRegistAccoutTwo() {
        if (!::unRegistAccountDialogTwo.isInitialized) {
            unRegistAccountDialogTwo = ZSDeleteDialog(this,1)
        }
        unRegistAccountDialogTwo.setSurekListen(ZSDeleteDialog.OnClickListen{
            Toast.makeText(this, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
            mHandler2.postDelayed(mGoUnlockTask, 3000)
        })
        unRegistAccountDialogTwo.show()
    }
}
