/*
 * Keeps the user's saved cities and searches the bundled city table. Each change reads the whole
 * saved list, edits that copy and writes it all back with setCitys. addCity keeps each cityId at
 * most once and makes the first city added the default. The table is parsed on first use, so the
 * Application must exist by then.
 */
package com.dormevo.calendar.creation.util

import com.dormevo.calendar.creation.app.WWMyApplication
import com.dormevo.calendar.creation.bean.AdressManagerBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The saved cities (Gson JSON in MmkvTUtil under "city_manager") and the city table
 * (assets/city.csv, `adcode,name` per line).
 */
object CityUtils {

    private const val KEY = "city_manager"
    private val gson = Gson()

    /** (adcode, name) rows of city.csv, read once. */
    private val cityTable: List<Pair<Int, String>> by lazy {
        // Skips lines whose first field is not an integer or that have no comma; limit = 2 keeps
        // any further commas in the name, so "12,ab,c" becomes (12, "ab,c").
        WWMyApplication.getContext().assets.open("city.csv").bufferedReader(Charsets.UTF_8).useLines { lines ->
            lines.mapNotNull { line ->
                val parts = line.split(",", limit = 2)
                val id = parts[0].trim().toIntOrNull()
                if (id == null || parts.size < 2) null else Pair(id, parts[1].trim())
            }.toList()
        }
    }

    /** A new list of the saved cities; empty when none (or unreadable). */
    fun getSelectCitys(): MutableList<AdressManagerBean> {
        val json = MmkvTUtil.getString(KEY)
        // Each call builds a new list, so edits to it are stored only when the list is passed to
        // setCitys.
        if (json.isNullOrEmpty()) return ArrayList()
        return try {
            val type = object : TypeToken<List<AdressManagerBean>>() {}.type
            ArrayList(gson.fromJson<List<AdressManagerBean>>(json, type) ?: emptyList())
        } catch (e: Exception) {
            // Unparseable JSON gives an empty list; the next save then replaces the stored text.
            ArrayList()
        }
    }

    fun setCitys(list: List<AdressManagerBean>) {
        MmkvTUtil.set(KEY, gson.toJson(list))
    }

    /** Removes the city with [bean]'s cityId; true when the saved list changed. */
    fun deleteCity(bean: AdressManagerBean): Boolean {
        val list = getSelectCitys()
        // Removes every entry with that id; the remaining cities keep their isDefault values
        // unchanged.
        if (!list.removeAll { it.cityId == bean.cityId }) return false
        setCitys(list)
        return true
    }

    /** Makes [bean]'s city the only default; false when it is not saved or nothing changed. */
    fun updateCity(bean: AdressManagerBean): Boolean {
        val list = getSelectCitys()
        if (list.none { it.cityId == bean.cityId }) return false
        var changed = false
        // Example: with A as default and B saved, updating B clears A, sets B, saves and returns
        // true; updating B again changes nothing and returns false.
        for (city in list) {
            val isDefault = city.cityId == bean.cityId
            if (city.isDefault != isDefault) {
                city.isDefault = isDefault
                changed = true
            }
        }
        if (changed) setCitys(list)
        return changed
    }

    /** The table name for adcode [cid], null if none. */
    fun findCityById(cid: String): String? {
        val id = cid.trim().toIntOrNull() ?: return null
        return cityTable.firstOrNull { it.first == id }?.second
    }

    /** Table rows whose name contains the trimmed [keyword]; empty for a blank keyword. */
    fun searchCity(keyword: String): List<Pair<Int, String>> {
        val key = keyword.trim()
        if (key.isEmpty()) return emptyList()
        // A case-sensitive substring match over every row, returned in table order.
        return cityTable.filter { it.second.contains(key) }
    }

    /** Appends a city (the default when the list was empty); false and nothing saved when already saved. */
    fun addCity(cityId: Int, name: String, isLocation: Boolean): Boolean {
        val list = getSelectCitys()
        if (list.any { it.cityId == cityId }) return false
        // list.isEmpty() is read before the add, so only the first saved city becomes the default.
        list.add(AdressManagerBean(cityId, name, isLocation, list.isEmpty()))
        setCitys(list)
        return true
    }
}
