/*
 * Contract for a lock reachable by a Bluetooth name: raise it, lower it, connect to it and
 * disconnect from it.
 */
package com.tallavia.android.activity.appoint.infer;

/**
 * 锁操作的接口
 */

public interface MyCarportInterface {
    String getBluetoothName();
    void lockUp();
    void lockDown();
    void lockConnect();
    void lockDisConnect();
}
