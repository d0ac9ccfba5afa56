/*
 * Offers MMKV-style get and set calls but forwards each one to the SPUtils instance for the
 * preferences file "mmkv", so every value ends up in Android SharedPreferences.
 */
package com.dormevo.calendar.creation.util

/** Key-value store with MMKV's API; MMKV's native library can't load here, so it keeps the SharedPreferences "mmkv". */
object MmkvTUtil {
    /**
     * This is a getter, not a stored field. Each use calls SPUtils.getInstance, which returns the
     * same cached object for "mmkv".
     */
    private val store get() = SPUtils.getInstance("mmkv")

    /** Stores a Boolean, Int, Long, Float or String; null removes the key. */
    fun set(key: String, value: Any?) = store.put(key, value)

    /** The stored Boolean, false when absent. */
    fun getBooleanNew(key: String): Boolean = store.getBoolean(key, false)

    /** The stored String, null when absent. */
    fun getString(key: String): String? = store.getString(key)
}
