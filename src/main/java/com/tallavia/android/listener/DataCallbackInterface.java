/*
 * Four callbacks: two carry a value of type T and two carry text, one of which also carries a
 * position.
 */
package com.tallavia.android.listener;

/**
 * 弹窗、选择框等回传数据的回调
 */
public interface DataCallbackInterface<T> {

    void onCallbackModel(T t);

    void onCallbackModel2(T t);

    void onCallbackTr(String str);

    void onClickItem(String str, int position);
}
