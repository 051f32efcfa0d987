/*
 * In BleScanImp, start returns false after reporting an error, and release also drops the
 * listener.
 */
package com.midaza.positionsdk.positioning.blescan;

import android.content.Context;

/**
 * 蓝牙扫描接口：init 之后 start，每个扫描周期的结果交给 OnBleScanResultListener
 */
public interface BleScan {
    void init(Context context);

    void setListener(OnBleScanResultListener listener);

    void setFilter(BleFilter filter);

    boolean start();

    boolean stop();

    boolean release();
}
