/*
 * Wraps the platform orientation sensor in a shared singleton and passes each reading on to the
 * registered listeners. init stores the period, clears the listeners and looks up the sensor.
 * Listeners must therefore be registered after init, since a later init drops them. start
 * registers with SensorManager and stop unregisters; both need init first because they use
 * mSensorManager.
 */
package com.midaza.positionsdk.positioning.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.midaza.positionsdk.positioning.utils.CLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 方向传感器：init 之后 start，每个周期把方位角（度，0 为北）交给监听者，stop 停止
 */
public class Orientation {
    public static final String TAG = "Orientation";
    private static Orientation sInstance;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private int mPeriod;
    private List<OrientationResultListener> mListeners = new ArrayList<>();

    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            for (OrientationResultListener listener : mListeners) {
                // values[0] of the orientation sensor is the azimuth in degrees, passed on as a
                // double.
                listener.onResult(event.values[0]);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private Orientation() {
    }

    public static Orientation get() {
        if (sInstance == null) {
            synchronized (Orientation.class) {
                if (sInstance == null) {
                    sInstance = new Orientation();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param period 回调周期（毫秒）
     */
    public void init(Context context, int period) {
        mPeriod = period;
        mListeners.clear();
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registerListener(OrientationResultListener listener) {
        // contains uses equals, so registering the same listener twice keeps one entry.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void start() {
        if (mSensor == null) {
            CLog.w(TAG, "start: 没有方向传感器");
            return;
        }
        // SensorManager takes the rate in microseconds, so a period of 200 ms becomes 200000.
        mSensorManager.registerListener(mSensorEventListener, mSensor, mPeriod * 1000);
    }

    public void stop() {
        mSensorManager.unregisterListener(mSensorEventListener);
    }
}
