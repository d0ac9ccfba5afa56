package com.dormevo.calendar.creation.util

import android.content.Context
import android.content.SharedPreferences
import com.dormevo.calendar.creation.app.WWMyApplication

/** Key-value store with MMKV's API, backed by the SharedPreferences named "mmkv". */
object MmkvTUtil {

    private val prefs: SharedPreferences
        get() = WWMyApplication.getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    /** Stores a Boolean, Int, Long, Float or String (other types as their toString); null removes the key. */
    fun set(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** The stored Boolean, false when absent. */
    fun getBooleanNew(key: String): Boolean = prefs.getBoolean(key, false)

    /** The stored String, null when absent. */
    fun getString(key: String): String? = prefs.getString(key, null)
}
