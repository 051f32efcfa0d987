package com.widget.lib.http;

import rx.functions.Func1;

/**
 * Unwraps data whatever the code.
 */
public class NotCodeHttpResultFunc<T> implements Func1<HttpResult<T>, T> {

    @Override
    public T call(HttpResult<T> result) {
        return result.getData();
    }
}
