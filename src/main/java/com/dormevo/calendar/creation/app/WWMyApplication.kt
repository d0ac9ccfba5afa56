/*
 * Starts the app. It keeps the Application for static context lookups, starts Koin with the
 * factory module and, if consent is already stored, calls ZSFrontNotify.showNotification. The
 * module is built when the companion loads and is started in onCreate, before any screen asks for
 * a view model. If the stored consent flag is false, nothing consent-dependent runs here, so
 * initAfterAgree has to be called once the user agrees.
 */
package com.dormevo.calendar.creation.app

import android.app.Application
import android.content.Context
import app.viewmodel.factory.FeedbackViewModelFactory
import app.viewmodel.factory.ItemViewModelFactory
import app.viewmodel.factory.MainViewModelFactory
import app.viewmodel.factory.ModelFactory
import app.viewmodel.factory.PageViewModelFactory
import app.viewmodel.factory.ProfileViewModelFactory
import app.viewmodel.factory.SettingsViewModelFactory
import app.viewmodel.factory.SplashViewModelFactory
import app.viewmodel.factory.WeatherViewModelFactory
import com.dormevo.calendar.creation.service.ZSFrontNotify
import com.dormevo.calendar.creation.util.SPUtils
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class WWMyApplication : Application() {

    companion object {
        /**
         * Set in onCreate; calling getContext or appContext before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: WWMyApplication

        fun getContext(): Context = instance

        fun appContext(): Application = instance

        /** Every definition in app/viewmodel/factory. */
        val appModule = module {
            // single gives one instance shared by the whole process; the viewModel entries below
            // give each owning screen its own, kept for that screen's lifecycle.
            single(definition = ModelFactory)
            single(definition = ItemViewModelFactory)
            single(definition = PageViewModelFactory)
            single(definition = SettingsViewModelFactory)
            single(definition = ProfileViewModelFactory)
            viewModel(definition = SplashViewModelFactory)
            viewModel(definition = MainViewModelFactory)
            viewModel(definition = WeatherViewModelFactory)
            viewModel(definition = FeedbackViewModelFactory)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Stops any Koin that is already running, so that startKoin does not fail when it is
        // called a second time.
        stopKoin()
        startKoin {
            androidContext(this@WWMyApplication)
            modules(appModule)
        }
        if (SPUtils.getInstance("app_config").getBoolean("agreement_status", false)) initAfterAgree()
    }

    /** What needs the user's consent. */
    fun initAfterAgree() {
        ZSFrontNotify.showNotification(this)
    }
}
