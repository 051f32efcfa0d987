/*
 * Every method body is empty, so a call to any callback a subclass has not overridden is simply
 * ignored.
 */
package com.tallavia.android.listener.interfaceiml;

import com.tallavia.android.listener.DataCallbackInterface;

/**
 * DataCallbackInterface 的空实现，按需覆写
 */
public class CallbackInterfaceImpl<T> implements DataCallbackInterface<T> {

    @Override
    public void onCallbackModel(T t) {
    }

    @Override
    public void onCallbackModel2(T t) {
    }

    @Override
    public void onCallbackTr(String str) {
    }

    @Override
    public void onClickItem(String str, int position) {
    }
}
