/*
 * Singleton that turns BLE scans into positions through a server. Each non-empty scan batch is
 * encoded by ParseUtils.getJsonString and sent through NoHttpRequest, and each reply becomes a
 * Position on a private HandlerThread. Valid positions are stored for polling through getResult
 * and restart an expiry timer, which resets the stored position to (0, 0, "") if no valid reply
 * follows in time. Listeners are called only when the options turn callbacks on. init must come
 * first, and stop or release tear down the result thread.
 */
package com.midaza.positionsdk.positioning;

import com.midaza.positionsdk.positioning.error.ErrorCode;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.midaza.positionsdk.positioning.blescan.BleFilter;
import com.midaza.positionsdk.positioning.blescan.BleScan;
import com.midaza.positionsdk.positioning.blescan.OnBleScanResultListener;
import com.midaza.positionsdk.positioning.blescan.bean.Beacon;
import com.midaza.positionsdk.positioning.blescan.blueadapter.BleScanImp;
import com.midaza.positionsdk.positioning.blescan.gyroscope.GyroscopeManager;
import com.midaza.positionsdk.positioning.net.IRequest;
import com.midaza.positionsdk.positioning.net.OnNetResultListener;
import com.midaza.positionsdk.positioning.net.nohttp.NoHttpRequest;
import com.midaza.positionsdk.positioning.sup.OnPositioningListener;
import com.midaza.positionsdk.positioning.sup.Positioning;
import com.midaza.positionsdk.positioning.utils.CLog;
import com.midaza.positionsdk.positioning.utils.ParseUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MidazaPositioning implements Positioning {
    public static final String TAG = "MidazaPositioning";
    /**
     * Default expiry delay in milliseconds, 5 * 1000 = 5000, used when the options carry no
     * invalid time.
     */
    private static final int DELAY_INVALID_DATA = 5 * 1000;
    private static final int MSG_INVALID_DATA = 10001;
    private static MidazaPositioning sInstance;
    private BleScan mBleScanImp;
    private Context mContext;
    /**
     * Stays 0 until addOpitions runs, so before then each valid result schedules the reset with no
     * delay.
     */
    private int mInvalidTime;
    private boolean mInitialized = false;
    private List<OnPositioningListener> mListeners;
    /**
     * Off by default: results still update mPosition, but no listener hears of results or errors
     * until the options set useCallback to true.
     */
    private boolean mUseCallback = false;
    /**
     * Volatile because getResult may read it from any thread while the result thread and the timer
     * replace it.
     */
    private volatile Position mPosition;
    private HandlerThread mResultThread = null;
    private Handler mResultHandler = null;
    private IRequest mRequest;
    /**
     * Errors go to the result thread. A batch is sent only when it is non-empty and its JSON is
     * non-empty. Any exception is printed and dropped, so such a batch produces no callback at
     * all.
     */
    private OnBleScanResultListener mOnBleScanResultListener = new OnBleScanResultListener() {

        @Override
        public void onBleScanError(final int code) {
            getResultHandler().post(new Runnable() {
                @Override
                public void run() {
                    notifyError(code);
                }
            });
        }

        @Override
        public void onBleScanResult(List<Beacon> beaconList) {
            try {
                if (!beaconList.isEmpty()) {
                    String json = ParseUtils.getJsonString(beaconList, mContext);
                    if (!TextUtils.isEmpty(json)) {
                        mRequest.request(json);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Both outcomes are posted to the result thread, so notifyError and notifyResult for replies
     * run there one after another.
     */
    private OnNetResultListener mOnNetResultListener = new OnNetResultListener() {
        @Override
        public void onFailed() {
            getResultHandler().post(new Runnable() {
                @Override
                public void run() {
                    notifyError(ErrorCode.ERROR_CODE_NETWORK);
                }
            });
        }

        @Override
        public void onSuccess(final String result) {
            try {
                getResultHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyResult(result);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 定位无数据更新
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALID_DATA) {
                CLog.d(TAG, "handleMessage: 数据过期");
                // Holds the same lock that notifyResult takes while it stores a position and
                // restarts the timer, so a fresh result cannot slip in between the check and the
                // reset. A queued newer message means a later valid result arrived, so the reset
                // is skipped.
                synchronized (MidazaPositioning.this) {
                    if (!hasMessages(MSG_INVALID_DATA)) {
                        mPosition = new Position(0, 0, "");
                    }
                }
            }
        }
    };

    /**
     * Field initializers run here, so mHandler binds to the Looper of the thread that first calls
     * get(), and that thread must have one.
     */
    private MidazaPositioning() {

    }

    /**
     * Created lazily under the class lock; every caller shares this one instance and its state.
     */
    public static MidazaPositioning get() {
        if (null == sInstance) {
            synchronized (MidazaPositioning.class) {
                if (null == sInstance) {
                    sInstance = new MidazaPositioning();
                }
            }
        }
        return sInstance;
    }

    /**
     * Creates the result thread and its handler on first use; stop and release null both, so the
     * next post starts a fresh thread.
     */
    private Handler getResultHandler() {
        if (mResultHandler == null) {
            mResultHandler = new Handler(getResultThread().getLooper());
        }
        return mResultHandler;
    }

    private HandlerThread getResultThread() {
        if (mResultThread == null) {
            mResultThread = new HandlerThread("ResultThread");
            mResultThread.start();
        }
        return mResultThread;
    }

    private void notifyError(int code) {
        if (!mUseCallback) {
            return;
        }
        for (OnPositioningListener listener : mListeners) {
            if (null != listener) {
                listener.onError(code);
            }
        }
    }

    /**
     * A reply is invalid only when its floor id is empty and x is exactly 0. {"x":0,"y":5} is
     * rejected with ERROR_CODE_DATA_INVALID and mPosition keeps its old value, while
     * {"x":0,"floor":"F1"} is accepted. An empty reply is also invalid, because Position(String)
     * then leaves the floor id null.
     */
    private void notifyResult(String json) {
        Position position = new Position(json);
        boolean valid = true;
        if (TextUtils.isEmpty(position.getFloorId())) {
            if (position.getX() == 0) {
                valid = false;
                updateInvalidResult();
            }
        }
        if (valid) {
            synchronized (this) {
                mPosition = position;
                updateValidResult();
            }
        }
        if (mUseCallback) {
            for (OnPositioningListener listener : mListeners) {
                if (null != listener) {
                    if (valid) {
                        listener.onPositioningResult(mPosition);
                    } else {
                        listener.onError(ErrorCode.ERROR_CODE_DATA_INVALID);
                    }
                }
            }
        }
    }

    /**
     * 开启无数据更新定时器
     */
    private void startTimer() {
        CLog.i(TAG, "startTimer: ");
        // Removing the pending message first means only the latest valid result sets the deadline.
        // With 5000 ms, results at 0 s and 3 s move the reset to 8 s.
        stopTimer();
        mHandler.sendEmptyMessageDelayed(MSG_INVALID_DATA, mInvalidTime);
    }

    /**
     * 停止无数据更新定时器
     */
    private void stopTimer() {
        if (mHandler == null) {
            return;
        }
        if (mHandler.hasMessages(MSG_INVALID_DATA)) {
            mHandler.removeMessages(MSG_INVALID_DATA);
        }
    }

    /**
     * Only logs; an invalid result leaves any running timer untouched.
     */
    private void updateInvalidResult() {
        CLog.i(TAG, "updateInvalidResult: ");
    }

    private void updateValidResult() {
        CLog.i(TAG, "updateValidResult: ");
        startTimer();
    }

    @Override
    public void addOpitions(MidazaPositioningOptions options) {
        // Requires init, which creates the request and scanner that these options configure.
        if (!mInitialized) {
            throw new RuntimeException(" 未初始化");
        }
        if (null != options) {
            // Each setting takes its default when its has-flag is clear; null options change
            // nothing.
            mInvalidTime = options.hasValidTime() ? options.getInvalidTime() : DELAY_INVALID_DATA;
            mRequest.setOverdue(options.hasOverdue() ? options.getOverdue() : NoHttpRequest.DEFAULT_OVERDUE_TIME);
            mRequest.setPort(options.hasPort() ? options.getPort() : 40000);
            mRequest.setUrl(options.hasUrl() ? options.getUrl() : "http://positioning.example:");
            // Without a url of its own the placeholder host is in use: the app.server setting
            // (scheme://host:port) then replaces host and port, as for the app's own backend.
            String server = System.getProperty("app.server");
            if (!options.hasUrl() && !TextUtils.isEmpty(server)) {
                int colon = server.lastIndexOf(':') + 1;
                mRequest.setUrl(server.substring(0, colon));
                mRequest.setPort(Integer.parseInt(server.substring(colon)));
            }
            // The base reaches the gyroscope only when set; otherwise GyroscopeManager keeps its
            // current value.
            if (options.hasBase()) {
                GyroscopeManager.get().setBase(options.getBase());
            }
            // A new filter is built on each call, so a field not set in these options returns to
            // its default instead of keeping an earlier value.
            BleFilter filter = new BleFilter();
            filter.setMinor(options.hasMinor() ? options.getMinor() : -10000);
            filter.setMajor(options.hasMajor() ? options.getMajor() : -10000);
            filter.setUuid(options.hasUUID() ? options.getUuid() : "fda50693-a4e2-4fb1-afcf-c6eb07647825");
            filter.setPeriod(options.hasPeriod() ? options.getPeriod() : 1000);
            mBleScanImp.setFilter(filter);
            // Without the flag the earlier callback setting stays, unlike the filter fields.
            if (options.hasUseCallback()) {
                mUseCallback = options.isUseCallback();
            }
        }
    }

    /**
     * Returns the last valid position, or (0, 0, "") after init and after each expiry; it is null
     * before init.
     */
    @Override
    public Position getResult() {
        return mPosition;
    }

    /**
     * Connects the scanner and NoHttpRequest to the two listeners, seeds mPosition with the zero
     * position and starts the gyroscope. A second call replaces the list and drops the registered
     * listeners.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
        mBleScanImp = BleScanImp.get();
        mBleScanImp.init(context);
        mBleScanImp.setListener(mOnBleScanResultListener);
        mRequest = new NoHttpRequest();
        mRequest.init(context);
        mRequest.setListener(mOnNetResultListener);
        // Copy-on-write, so the result thread can iterate while other threads add or remove
        // listeners.
        mListeners = new CopyOnWriteArrayList<>();
        mInitialized = true;
        mPosition = new Position(0, 0, "");
        GyroscopeManager.get().init(context);
        GyroscopeManager.get().startWorking();
    }

    /**
     * Returns false before init, for a listener already present, or when add fails.
     */
    @Override
    public boolean registerListener(OnPositioningListener listener) {
        if (mListeners != null) {
            if (!mListeners.contains(listener)) {
                return mListeners.add(listener);
            }
        }
        return false;
    }

    /**
     * The short-circuit && releases the request only if the scanner release succeeded. The result
     * thread is torn down only when both succeed, and quitSafely still runs messages that are
     * already due.
     */
    @Override
    public boolean release() {
        stopTimer();
        boolean result = mBleScanImp.release() && mRequest.release();
        if (result) {
            if (mResultThread != null) {
                mResultThread.quitSafely();
            }
            if (mResultHandler != null) {
                mResultHandler.removeCallbacksAndMessages(null);
            }
            mResultThread = null;
            mResultHandler = null;
            return true;
        }
        return false;
    }

    @Override
    public boolean startBlePosition() {
        if (!mInitialized) {
            CLog.w(TAG, "startBlePosition: false 未初始化");
            return false;
        }
        return mBleScanImp.start();
    }

    /**
     * Same teardown as release but uses stop. The timer is cancelled whatever the outcome, so the
     * last position is no longer reset.
     */
    @Override
    public boolean stop() {
        stopTimer();
        boolean result = mBleScanImp.stop() && mRequest.stop();
        if (result) {
            if (mResultThread != null) {
                mResultThread.quitSafely();
            }
            if (mResultHandler != null) {
                mResultHandler.removeCallbacksAndMessages(null);
            }
            mResultThread = null;
            mResultHandler = null;
            return true;
        }
        return false;
    }

    /**
     * Stops only the scanner; the request, result thread and a pending expiry timer stay active.
     */
    @Override
    public boolean stopBlePositioning() {
        if (!mInitialized) {
            CLog.w(TAG, "stopBlePositioning: false 未初始化");
            return false;
        }
        CLog.i(TAG, "stopBlePositioning: ");
        return mBleScanImp.stop();
    }

    @Override
    public void unRegisterListener(OnPositioningListener listener) {
        if (mListeners != null) {
            if (mListeners.contains(listener)) {
                mListeners.remove(listener);
            }
        }
    }
}
