/*
 * Runs Bluetooth LE scanning and turns it into periodic beacon batches. The scan callback parses
 * each advertisement and adds any iBeacon to mScanned under its lock. A runnable on the main
 * looper empties that list every period, reschedules itself and hands the batch to the listener
 * after HandleUtils applies mFilter. start begins the scan and schedules the first run one period
 * later; stop removes the run, stops scanning and drops beacons not yet sent. init must come
 * first, because start reads mContext.
 */
package com.midaza.positionsdk.positioning.blescan.blueadapter;

import com.midaza.positionsdk.positioning.error.ErrorCode;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.midaza.positionsdk.positioning.blescan.BleFilter;
import com.midaza.positionsdk.positioning.blescan.BleScan;
import com.midaza.positionsdk.positioning.blescan.OnBleScanResultListener;
import com.midaza.positionsdk.positioning.blescan.bean.Beacon;
import com.midaza.positionsdk.positioning.blescan.utils.HandleUtils;
import com.midaza.positionsdk.positioning.utils.CLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙扫描：用 BluetoothAdapter 的 LE 扫描接收广播，解析其中的 iBeacon，
 * 每个周期把收到的信标经 HandleUtils 过滤、合并、排序后交给监听者（主线程）
 */
public class BleScanImp implements BleScan {
    public static final String TAG = "BleScanImp";
    private static final int DEFAULT_PERIOD = 1000;
    private static BleScanImp sInstance;
    private Context mContext;
    private BluetoothAdapter mAdapter;
    private OnBleScanResultListener mListener;
    private BleFilter mFilter;
    /**
     * True only between a successful startLeScan and stop, which keeps start from registering
     * twice.
     */
    private boolean mScanning = false;
    /**
     * Filled on the scan callback's thread and drained on the main thread, so every access takes
     * its lock.
     */
    private final List<Beacon> mScanned = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Beacon beacon = parse(scanRecord, rssi);
            if (beacon != null) {
                synchronized (mScanned) {
                    mScanned.add(beacon);
                }
            }
        }
    };

    // 每个周期交出一批结果
    private Runnable mBatchRunnable = new Runnable() {
        @Override
        public void run() {
            List<Beacon> batch;
            synchronized (mScanned) {
                // Copied and cleared under the lock, so the listener works on its own list while
                // scanning keeps adding.
                batch = new ArrayList<>(mScanned);
                mScanned.clear();
            }
            // Rescheduled before delivery, reading getPeriod again so a new filter period takes
            // effect on the next round.
            mHandler.postDelayed(this, getPeriod());
            if (mListener != null) {
                mListener.onBleScanResult(HandleUtils.handleResult(batch, mFilter));
            }
        }
    };

    private BleScanImp() {
    }

    public static BleScanImp get() {
        if (sInstance == null) {
            synchronized (BleScanImp.class) {
                if (sInstance == null) {
                    sInstance = new BleScanImp();
                }
            }
        }
        return sInstance;
    }

    /**
     * iBeacon 广播：厂商数据（类型 0xFF，2 字节厂商号）以 0x02 0x15 开头，
     * 其后 16 字节 UUID、2 字节 major、2 字节 minor、1 字节 1 米处发射功率；不是 iBeacon 返回 null
     */
    static Beacon parse(byte[] record, int rssi) {
        int i = 0;
        // Walks the length-prefixed structures: each starts with its length byte, a zero length
        // ends the walk, and i += len + 1 jumps to the next one.
        while (record != null && i < record.length && record[i] != 0) {
            int len = record[i] & 0xFF;
            // len >= 26 keeps the last byte read, p + 20 = i + 26, inside the structure, and i +
            // len < record.length keeps it inside the array.
            if (len >= 26 && i + len < record.length && (record[i + 1] & 0xFF) == 0xFF
                    && record[i + 4] == 0x02 && record[i + 5] == 0x15) {
                int p = i + 6;
                StringBuilder uuid = new StringBuilder();
                for (int k = 0; k < 16; k++) {
                    // Hyphens before bytes 4, 6, 8 and 10 give the 8-4-4-4-12 hex form.
                    if (k == 4 || k == 6 || k == 8 || k == 10) uuid.append('-');
                    uuid.append(String.format("%02x", record[p + k] & 0xFF));
                }
                // Big-endian: bytes 0x01 0x02 give 258.
                int major = (record[p + 16] & 0xFF) << 8 | (record[p + 17] & 0xFF);
                int minor = (record[p + 18] & 0xFF) << 8 | (record[p + 19] & 0xFF);
                // The power byte stays signed, so 0xC5 becomes -59.
                return new Beacon(uuid.toString(), major, minor, rssi, record[p + 20]);
            }
            i += len + 1;
        }
        return null;
    }

    private int getPeriod() {
        // E.g. a period of 500 gives 500 ms, while no filter, 0 or -1 gives 1000 ms.
        return mFilter != null && mFilter.getPeriod() > 0 ? mFilter.getPeriod() : DEFAULT_PERIOD;
    }

    private void notifyError(int code) {
        CLog.w(TAG, "onBleScanError: " + code);
        if (mListener != null) {
            mListener.onBleScanError(code);
        }
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void setListener(OnBleScanResultListener listener) {
        mListener = listener;
    }

    @Override
    public void setFilter(BleFilter filter) {
        mFilter = filter;
    }

    /**
     * 没有蓝牙 10001，蓝牙未开启 10000，没有扫描权限 10003，扫描启动失败 10004
     */
    @Override
    public boolean start() {
        // Already scanning: succeeds without registering again.
        if (mScanning) {
            return true;
        }
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = manager == null ? null : manager.getAdapter();
        if (mAdapter == null) {
            notifyError(ErrorCode.ERROR_CODE_BLE_NOT_SUPPORTED);
            return false;
        }
        if (!mAdapter.isEnabled()) {
            notifyError(ErrorCode.ERROR_CODE_BLE_NOT_OPEN);
            return false;
        }
        try {
            // A SecurityException from a missing scan permission gets its own code; a false return
            // counts as a start failure.
            if (!mAdapter.startLeScan(mLeScanCallback)) {
                notifyError(ErrorCode.ERROR_CODE_SCAN_START_ERROR);
                return false;
            }
        } catch (SecurityException e) {
            notifyError(ErrorCode.ERROR_CODE_PERMISSION_DENIED);
            return false;
        }
        // Set only after the scan has started, so a failed start leaves stop nothing to undo.
        mScanning = true;
        mHandler.postDelayed(mBatchRunnable, getPeriod());
        return true;
    }

    @Override
    public boolean stop() {
        // Removed first so no batch fires after stop.
        mHandler.removeCallbacks(mBatchRunnable);
        if (mScanning) {
            // Only a started scan is stopped; mAdapter may be null if start never found an
            // adapter.
            mAdapter.stopLeScan(mLeScanCallback);
            mScanning = false;
        }
        synchronized (mScanned) {
            // Drops beacons not yet delivered so the next start begins with an empty batch.
            mScanned.clear();
        }
        return true;
    }

    @Override
    public boolean release() {
        stop();
        // The filter is kept; only the listener is dropped.
        mListener = null;
        return true;
    }
}
