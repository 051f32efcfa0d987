/*
 * Runs positioning on the device. start obtains beacon data for a bdId, from PreferenceCache when
 * present or over HTTP otherwise, and hands it to Algorithm before starting the BLE scanner. Each
 * scan batch then goes through Algorithm.calc and ParseUtils.convert, and the resulting Position
 * reaches every registered listener. Scanner, network and parse failures reach the listeners as
 * error codes instead. init must run first, because it creates the scanner, algorithm, fetcher,
 * cache and listener list that the other methods use.
 */
package com.midaza.positionsdk.positioning;

import com.midaza.positionsdk.positioning.error.ErrorCode;
import android.content.Context;
import android.text.TextUtils;

import com.midaza.positionsdk.positioning.blescan.BleScan;
import com.midaza.positionsdk.positioning.blescan.OnBleScanResultListener;
import com.midaza.positionsdk.positioning.blescan.bean.Beacon;
import com.midaza.positionsdk.positioning.blescan.blueadapter.BleScanImp;
import com.midaza.positionsdk.positioning.local.algorithm.Algorithm;
import com.midaza.positionsdk.positioning.local.algorithm.PositonData;
import com.midaza.positionsdk.positioning.local.bean.PointDatas;
import com.midaza.positionsdk.positioning.local.data.HttpGetData;
import com.midaza.positionsdk.positioning.local.data.Parser;
import com.midaza.positionsdk.positioning.local.data.cache.PreferenceCache;
import com.midaza.positionsdk.positioning.sup.OnPositioningListener;
import com.midaza.positionsdk.positioning.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class Local {
    public static final String TAG = "Local";
    private Algorithm mAlgorithm;
    private BleScan mBleScan;
    private List<OnPositioningListener> mListeners;
    /**
     * A batch yields a result only when calc and convert both return non-null; any other outcome
     * reports ERROR_CODE_BLE_DATA_PARSE, while scanner errors pass their own code through.
     */
    private OnBleScanResultListener mOnBleScanResultListener = new OnBleScanResultListener() {
        @Override
        public void onBleScanError(int code) {
            notifyError(code);
        }

        @Override
        public void onBleScanResult(List<Beacon> beaconList) {
            PositonData result = mAlgorithm.calc(beaconList);
            if (result != null) {
                Position position = ParseUtils.convert(result);
                if (null != position) {
                    notifyResult(position);
                    return;
                }
            }
            notifyError(ErrorCode.ERROR_CODE_BLE_DATA_PARSE);
        }
    };
    /**
     * Handles the fetch that start issues on a cache miss. The raw response is cached under mBdId,
     * the latest id given to start, before it is parsed, so it is stored even when Parser.parse
     * returns null and the algorithm gets no new data.
     */
    public HttpGetData.RequestCallBack mRequestCallBack = new HttpGetData.RequestCallBack() {
        @Override
        public void onError(int code) {
            notifyError(code);
        }

        @Override
        public void onSuccess(String result) {
            mCache.cache(mBdId, result);
            PointDatas allBeacons = Parser.parse(result);
            if (null != allBeacons) {
                mAlgorithm.setAllBeacons(allBeacons);
            } else {
                notifyError(ErrorCode.ERROR_CODE_BLE_DATA_PARSE);
            }
        }
    };
    private Context mContext;
    private PreferenceCache mCache;
    private String mBdId;
    private HttpGetData mHttpGetData;

    /**
     * Listeners are called in registration order on the calling thread, and null entries are
     * skipped; mListeners only exists after init, so an earlier call throws NullPointerException.
     */
    private void notifyError(int code) {
        for (OnPositioningListener listener : mListeners) {
            if (null != listener) {
                listener.onError(code);
            }
        }
    }

    private void notifyResult(Position position) {
        for (OnPositioningListener listener : mListeners) {
            if (null != listener) {
                listener.onPositioningResult(position);
            }
        }
    }

    public void init(Context context) {
        this.mContext = context;
        mBleScan = BleScanImp.get();
        mBleScan.init(context);
        mBleScan.setListener(mOnBleScanResultListener);
        mAlgorithm = new Algorithm();
        mHttpGetData = new HttpGetData();
        mHttpGetData.setListener(mRequestCallBack);
        mCache = new PreferenceCache();
        mCache.init(context);
        mListeners = new ArrayList<>();
    }

    /**
     * Duplicates are ignored, so a listener added twice is notified once per event.
     */
    public void registerListener(OnPositioningListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Releases only the scanner; the listeners, cache and fetcher stay as they are.
     */
    public void release() {
        mBleScan.release();
    }

    /**
     * A null or empty bdId reports ERROR_CODE_PARAM and returns false. A cache hit skips the
     * network. On a miss the scanner starts without waiting for the request. The return value is
     * the scanner's start result.
     */
    public boolean start(String bdId) {
        if (TextUtils.isEmpty(bdId)) {
            notifyError(ErrorCode.ERROR_CODE_PARAM);
            return false;
        }
        mBdId = bdId;
        if (null != mCache.get(bdId)) {
            mAlgorithm.setAllBeacons(mCache.get(bdId));
        } else {
            mHttpGetData.request(mContext, bdId);
        }
        return mBleScan.start();
    }

    public void stop() {
        mBleScan.stop();
    }

    public void unRegisterListener(OnPositioningListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }
}
