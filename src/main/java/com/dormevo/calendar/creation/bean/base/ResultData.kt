/*
 * A call's outcome: Success holds the value, Error holds the caught exception.
 */
package com.dormevo.calendar.creation.bean.base

sealed class ResultData<out T> {
    class Success<out T>(val data: T) : ResultData<T>()
    class Error(val exception: Exception) : ResultData<Nothing>()
}
