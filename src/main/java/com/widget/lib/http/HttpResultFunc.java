package com.widget.lib.http;

import rx.functions.Func1;

/**
 * Unwraps data from a successful HttpResult; any other code is thrown as an ApiException.
 */
public class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

    @Override
    public T call(HttpResult<T> result) {
        if (result.getCode() != HttpResult.CODE_SUCCESS) {
            throw new ApiException(result.getCode(), result.getMsg());
        }
        return result.getData();
    }

    /**
     * A backend answer whose code is not success.
     */
    public static class ApiException extends RuntimeException {
        private final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
