package com.dormevo.calendar.creation.util

import android.view.View

import com.jakewharton.rxbinding.view.RxView

import java.util.concurrent.TimeUnit

import u8c9cu9b1au9dd9.u7229u98b1.u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e
import u8c9cu9b1au9dd9.u8836u9c45u9f15
import u8c9cu9b1au9dd9.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2
import u8c9cu9b1au9dd9.u9b1au98b1.u8836u9c45u9f15.u9b1au9b1au9dd9u8c9cu7c72

object RxUtils {
    private var onevent: OnEvent? = null

    interface OnEvent {
        fun onEventClick()
    }

    //防止短时间内多次点击 相当于一秒内点击一次
    fun doubleClick(view: View, onEvent: OnEvent) {
        // RxView.clicks installs the view's click listener on subscription, replacing any listener
        // set earlier.
        val clicks = RxView.clicks(view)
        val scheduler: u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2 = u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e.鬚鬚鷙貜籲.蠶鱅鼕
        // 1L with TimeUnit.SECONDS sets a one-second window.
        val throttle = u9b1au9b1au9dd9u8c9cu7c72<Void>(1L, TimeUnit.SECONDS, scheduler)
        u8836u9c45u9f15(u8c9cu9b1au9dd9.u9b1au9b1au9dd9u8c9cu7c72(clicks, throttle))
            .鬚鬚鷙貜籲 {
                RxUtils.onevent
                onEvent.onEventClick()
            }
    }

    //防止短时间内多次点击 相当于time秒内点击一次
    fun doubleClick(view: View, onEvent: OnEvent, time: Long) {
        val clicks = RxView.clicks(view)
        val scheduler: u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98_2 = u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e.鬚鬚鷙貜籲.蠶鱅鼕
        // time is in seconds, not milliseconds; e.g. time = 3 gives a three-second window.
        val throttle = u9b1au9b1au9dd9u8c9cu7c72<Void>(time, TimeUnit.SECONDS, scheduler)
        u8836u9c45u9f15(u8c9cu9b1au9dd9.u9b1au9b1au9dd9u8c9cu7c72(clicks, throttle))
                .鬚鬚鷙貜籲 {
                    RxUtils.onevent
                    onEvent.onEventClick()
                }
    }
}
