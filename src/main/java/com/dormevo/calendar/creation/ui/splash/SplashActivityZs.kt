/*
 * Runs the splash screen. It starts a background fetch of agreement URLs, then either proceeds at
 * once if agreement was stored earlier or shows AgreementDialog first. Both paths reach next,
 * which schedules mGoMainTask on the main-thread handler to open MainActivity after 3000 ms.
 * onDestroy clears that handler so the delayed launch cannot fire once the activity is gone.
 */
package com.dormevo.calendar.creation.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import com.dormevo.calendar.creation.R
import com.dormevo.calendar.creation.api.WWRetrofitClient
import com.dormevo.calendar.creation.app.WWMyApplication
import com.dormevo.calendar.creation.ui.MainActivity
import com.dormevo.calendar.creation.ui.base.BaseVMWWActivity
import com.dormevo.calendar.creation.util.MmkvTUtil
import com.dormevo.calendar.creation.util.SPUtils
import com.dormevo.calendar.creation.vm.ZSSplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashActivityZs : BaseVMWWActivity<ZSSplashViewModel>() {

    /**
     * Set in next from the launching intent and passed to MainActivity by toHome; it stays 0 until
     * next runs.
     */
    private var index = 0
    var isLocation = false
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Reads index when it runs rather than when it is created, so it uses the value that next
     * stored.
     */
    private val mGoMainTask: Runnable = Runnable {
        toHome(index)
    }

    var isGetLASwitch: Boolean? = false
    /**
     * Copies isGetLASwitch's value at construction, so it starts false and does not follow later
     * changes to isGetLASwitch.
     */
    var isLoaSplash: Boolean? = isGetLASwitch

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        next()
    }

    private fun getAgreementList() {
        // This coroutine is not tied to the activity lifecycle, so it can finish after the splash
        // has closed. Any exception is swallowed, which leaves previously stored URLs unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = WWRetrofitClient(1).service.getAgreementConfig()
                if (response.code == 200 && response.data != null) {
                    // Types 1, 2, 7 and 8 map to MMKV keys. Null entries and other types are
                    // skipped, and a later entry of the same type overwrites an earlier one.
                    response.data.forEach { config ->
                        if (config?.protocolType == 1) {
                            MmkvTUtil.set("privacy_agreement", config.protocolUrl)
                        }
                        if (config?.protocolType == 2) {
                            MmkvTUtil.set("user_agreement", config.protocolUrl)
                        }
                        if (config?.protocolType == 7) {
                            MmkvTUtil.set("sdk_list_agreement", config.protocolUrl)
                        }
                        if (config?.protocolType == 8) {
                            MmkvTUtil.set("detailed_list_agreement", config.protocolUrl)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

    }


    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        getAgreementList()

        // The flag is written only in onAgree, so the dialog appears on every launch until the
        // user agrees.
        if (SPUtils.getInstance("app_config").getBoolean("agreement_status", false)) {
            checkAndRequestPermission()
        } else {
            AgreementDialog.showAgreementDialog(this@SplashActivityZs,object : AgreementDialog.AgreementCallBack {
                override fun onAgree() {
                    SPUtils.getInstance("app_config").put("agreement_status", true)
                    (WWMyApplication.appContext() as WWMyApplication).initAfterAgree()
                    checkAndRequestPermission()
                }

                override fun onDelay() {
                    // Declining closes the splash without storing agreement or scheduling
                    // navigation.
                    finish()
                }
            })
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_zs
    }

    fun next() {
        // If the "index" extra is missing, it defaults to 0.
        index = this.intent.getIntExtra("index", 0)
        mHandler.postDelayed(mGoMainTask, 3000)
    }

    override fun initVM(): ZSSplashViewModel {
        return getViewModel<ZSSplashViewModel>()
    }

    override fun startObserve() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending mGoMainTask, so leaving during the delay does not start MainActivity
        // afterwards.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Returning true consumes Back, so the splash cannot be dismissed while waiting; other
        // keys get the default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回键不退出
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun toHome(index: Int) {
        val intent = Intent(this@SplashActivityZs, MainActivity::class.java)
        intent.putExtra("tag", "splash")
        intent.putExtra("index", index)
        intent.putExtra("fromTag", 1)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        // Finishing here keeps the splash off the back stack.
        finish()
    }

}
