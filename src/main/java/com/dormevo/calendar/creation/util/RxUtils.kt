/*
 * Wraps a view's click stream so a callback fires at most once per time window: the first click
 * passes and later ones are dropped until the window, timed on the computation scheduler, ends.
 */
package com.dormevo.calendar.creation.util

import android.view.View

import com.jakewharton.rxbinding.view.RxView

import java.util.concurrent.TimeUnit

import rx.Scheduler
import rx.internal.operators.OperatorThrottleFirst
import rx.schedulers.Schedulers

object RxUtils {

    interface OnEvent {
        fun onEventClick()
    }

    //防止短时间内多次点击 相当于一秒内点击一次
    fun doubleClick(view: View, onEvent: OnEvent) {
        val clicks = RxView.clicks(view)
        val scheduler: Scheduler = Schedulers.computation()
        // With a one-second window, clicks at 0 s, 0.4 s and 1.2 s fire the callback twice, for 0
        // s and 1.2 s.
        val throttle = OperatorThrottleFirst<Void>(1L, TimeUnit.SECONDS, scheduler)
        clicks.lift(throttle)
            .subscribe {
                onEvent.onEventClick()
            }
    }

    //防止短时间内多次点击 相当于time秒内点击一次
    fun doubleClick(view: View, onEvent: OnEvent, time: Long) {
        val clicks = RxView.clicks(view)
        val scheduler: Scheduler = Schedulers.computation()
        // The window length is taken in seconds, not milliseconds.
        val throttle = OperatorThrottleFirst<Void>(time, TimeUnit.SECONDS, scheduler)
        clicks.lift(throttle)
                .subscribe {
                    onEvent.onEventClick()
                }
    }
}
