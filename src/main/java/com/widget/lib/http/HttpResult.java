package com.widget.lib.http;

/**
 * The backend's answer to every call: {"code": int, "msg": string, "data": T}; code 200 is
 * success.
 */
public class HttpResult<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
