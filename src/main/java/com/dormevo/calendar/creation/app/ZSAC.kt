/*
 * Keeps one lazily created instance, made on the first getInstance call.
 */
package com.dormevo.calendar.creation.app

class ZSAC private constructor() {
    companion object {
        private val zsac by lazy { ZSAC() }

        fun getInstance() = zsac
    }
}
