/*
 * BleScanImp delivers result batches on the main thread, already filtered, merged and sorted by
 * HandleUtils.
 */
package com.midaza.positionsdk.positioning.blescan;

import com.midaza.positionsdk.positioning.blescan.bean.Beacon;

import java.util.List;

/**
 * 扫描结果回调：每个周期一批信标，或错误码 10000-10004
 */
public interface OnBleScanResultListener {
    void onBleScanError(int code);

    void onBleScanResult(List<Beacon> beaconList);
}
