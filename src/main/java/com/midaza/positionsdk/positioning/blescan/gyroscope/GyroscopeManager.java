/*
 * Keeps one lazily created instance that listens to the device's default gyroscope and decides
 * whether the phone is moving. init must be called first, because it creates the listener list and
 * the sensor handles that registration and start/stop depend on. On each sensor event the raw
 * values go to listeners through onResult. The vector's magnitude is then compared with mBase, and
 * the outcome goes to onMove and is stored in mIsMoving for isMove to report.
 */
package com.midaza.positionsdk.positioning.blescan.gyroscope;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.midaza.positionsdk.positioning.utils.CLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 陀螺仪控制类
 * 根据用户手机的陀螺仪 判断用户是否处于移动状态
 */
public class GyroscopeManager implements Gyroscope {

    public final static String TAG = GyroscopeManager.class.getSimpleName();

    /**
     * volatile makes the double-checked locking in get() publish a fully constructed instance to
     * other threads.
     */
    private static volatile GyroscopeManager sInstance;

    private SensorManager mSensorManager;
    private Sensor mGyrSensor;

    private List<OnMoveListener> mListeners;

    private boolean mInitialized = false;

    /**
     * Written on the sensor callback from the latest sample only; isMove reads it.
     */
    private boolean mIsMoving = false;

    // 判断是否移动的默认基准值
    private static final double BASE = 0.48;

    /**
     * Threshold on the angular speed magnitude (Android reports gyroscope values in rad/s),
     * replaceable through setBase.
     */
    private double mBase = BASE;

    public static GyroscopeManager get() {
        if (sInstance == null) {
            synchronized (GyroscopeManager.class) {
                if (sInstance == null) {
                    sInstance = new GyroscopeManager();
                }
            }
        }

        return sInstance;
    }

    private GyroscopeManager() {
    }

    private void notifyMoved(boolean states) {
        for (OnMoveListener listener : mListeners) {
            if (listener != null)
                listener.onMove(states);
        }
    }

    private void notifyResult(float[] result) {
        for (OnMoveListener listener : mListeners) {
            if (listener != null)
                listener.onResult(result);
        }
    }

    private SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {

            // Each value is an angular speed about one axis; listeners get the raw array before
            // the moving decision.
            float[] value = event.values;
            notifyResult(value);
            notifyMoved(moved(value));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

            CLog.i(TAG, "onAccuracyChanged: ");
        }

        /**
         * 根据陀螺仪上面的参数 判断用户是否在移动
         *
         * @param arr 陀螺仪
         * @return 移动或者静止
         */
        private boolean moved(float[] arr) {

            // Computes the Euclidean norm, e.g. (0.3, 0.3, 0.2) gives sqrt(0.22) ≈ 0.469, below
            // the default 0.48, so it counts as still; a norm equal to mBase counts as moving.
            float tempS = 0;
            for (float anArr : arr) tempS += (anArr * anArr);
            double sum = Math.sqrt(tempS);
            if (sum >= mBase) {
                mIsMoving = true;
                return true;
            }
            mIsMoving = false;
            return false;
        }

    };

    @Override
    public void init(Context context) {

        CLog.i(TAG, "init: ");
        mListeners = new ArrayList<>(); // 初始化结果集
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE); // 获取传感器管理类
        mGyrSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE); // 初始化陀螺仪
        mInitialized = true;
    }

    @Override
    public boolean isMove() {

        CLog.d(TAG, "isMove: " + mIsMoving);
        // Before init the device is reported as moving, so callers never treat an unstarted
        // detector as proof of stillness.
        return mInitialized ? mIsMoving : true;
    }

    @Override
    public boolean registerListener(OnMoveListener listener) {

        // A listener already present is rejected with false; otherwise the result of add is
        // returned.
        if (mListeners.contains(listener)) return false;
        return mListeners.add(listener);
    }

    @Override
    public void setBase(double base) {
        mBase = base;
    }

    @Override
    public void startWorking() {

        if (!mInitialized) {
            CLog.w(TAG, "startWorking: 未初始化，开始工作失败");
            return;
        }
        CLog.d(TAG, "startWorking: 开始工作");
        // SENSOR_DELAY_GAME asks for a fast sampling rate, so onMove can fire many times per
        // second.
        mSensorManager.registerListener(mSensorEventListener, mGyrSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void stopWorking() {

        CLog.d(TAG, "stopWorking: ");
        // Unregistering with only the listener detaches it from every sensor it was registered on.
        if (mInitialized)
            mSensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    public void unregisterLisener(OnMoveListener listener) {

        if (mListeners.contains(listener))
            mListeners.remove(listener);
    }

}
