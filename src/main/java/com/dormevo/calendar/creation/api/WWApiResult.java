/*
 * Wraps every reply from the backend: a status code, its message and the typed payload, each set
 * once at construction.
 */
package com.dormevo.calendar.creation.api;

/** The backend's reply: code 200 is success, message says why not. */
public class WWApiResult<T> {
    public final int code;
    public final String message;
    /**
     * Null when the reply carries no data.
     */
    public final T data;

    public WWApiResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public T getData() { return data; }
}
