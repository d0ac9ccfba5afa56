/*
 * Keeps one wrapper per SharedPreferences name and reads or writes values through it. getInstance
 * hands out the cached wrapper. put picks the typed editor call from the value's runtime type and
 * commits before it returns.
 */
package com.dormevo.calendar.creation.util

import android.content.Context
import android.content.SharedPreferences
import com.dormevo.calendar.creation.app.WWMyApplication

/** Wraps the SharedPreferences of one name; writes are committed synchronously. */
class SPUtils private constructor(private val name: String) {

    /**
     * Fetched from WWMyApplication's context on every access instead of being held, so no
     * SharedPreferences object is stored in the wrapper.
     */
    private val prefs: SharedPreferences
        get() = WWMyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    companion object {
        // Keyed by preference name and guarded by synchronized in getInstance. Two calls with the
        // same name therefore share one object, even across threads.
        private val instances = HashMap<String, SPUtils>()

        /** The one instance for the SharedPreferences [name]. */
        fun getInstance(name: String): SPUtils = synchronized(instances) {
            instances.getOrPut(name) { SPUtils(name) }
        }
    }

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun getString(key: String): String? = prefs.getString(key, null)

    /** Stores a Boolean, Int, Long, Float or String (other types as their toString) with commit(); null removes the key. */
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            // A null value removes the key, so a later getString returns null and getBoolean
            // returns its default.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, value.toString())
        }
        // commit() writes synchronously and blocks the caller until the write finishes, so a read
        // right after put sees the new value.
        editor.commit()
    }
}
