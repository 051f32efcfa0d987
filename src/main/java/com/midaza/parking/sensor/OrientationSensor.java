/*
 * Wraps the device sensor of type 3 for an Activity. start registers an inner listener and stop
 * unregisters it. Each event of that type is turned into an angle in [0, 360), which is passed to
 * the callback set with setCallback. Events that arrive while no callback is set are dropped.
 */
package com.midaza.parking.sensor;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.animation.AccelerateInterpolator;

import com.midaza.parking.base.LogUtil;

public class OrientationSensor {
    private Activity activity;
    private SensorManager sensorManager;
    private SensorEventListener listener;
    private Sensor sensor;
    private OrientationCallback callback;
    private float currentAngle;
    private AccelerateInterpolator interpolator;

    public OrientationSensor(Activity activity) {
        this.activity = activity;
        this.sensorManager = (SensorManager)this.activity.getSystemService("sensor");
        this.interpolator = new AccelerateInterpolator();

        // If the lookup throws, sensor stays null, and start and stop then do nothing.
        try {
            this.sensor = this.sensorManager.getDefaultSensor(3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Folds an angle into [0, 360) as long as it is not below -720; adding 720 first keeps the %
     * operand non-negative, so -30 becomes 690 % 360 = 330.
     */
    private float normalizeAngle(float angle) {
        return (angle + 720.0F) % 360.0F;
    }

    public void start() {
        if(this.sensor != null) {
            // The listener is kept in a field so that stop can unregister the same object.
            this.listener = new OrientationListener();
            this.sensorManager.registerListener(this.listener, this.sensor, 3);
        }

    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        // Calling stop before start finds listener null and does nothing.
        if(this.sensor != null && this.listener != null) {
            this.sensorManager.unregisterListener(this.listener);
        }

    }

    private class OrientationListener implements SensorEventListener {
        private OrientationListener() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events are ignored until setCallback has supplied a callback.
            if(OrientationSensor.this.callback != null) {
                if(event.sensor.getType() == 3) {
                    // The reading is negated and then folded into [0, 360), so 30 becomes -30 and
                    // then 330.
                    float newAngle = event.values[0] * -1.0F;
                    LogUtil.logError("event.values[0] =>", "" + event.values[0]);
                    newAngle = OrientationSensor.this.normalizeAngle(newAngle);
                    float steps;
                    float temp;
                    if(OrientationSensor.this.currentAngle != newAngle) {
                        steps = newAngle;
                        if(newAngle - OrientationSensor.this.currentAngle > 180.0F) {
                            temp = newAngle - 360.0F;
                            steps = temp;
                        } else if(newAngle - OrientationSensor.this.currentAngle < -180.0F) {
                            temp = newAngle + 360.0F;
                            steps = temp;
                        }

                        temp = steps - OrientationSensor.this.currentAngle;
                        byte offset;
                        if(Math.abs(temp) > 1.0F) {
                            if(temp > 0.0F) {
                                offset = 1;
                            } else {
                                offset = -1;
                            }

                            temp = (float)offset;
                        }

                        temp = OrientationSensor.this.currentAngle + (steps - OrientationSensor.this.currentAngle) * OrientationSensor.this.interpolator.getInterpolation(Math.abs(temp) > 1.0F?0.4F:0.3F);
                        OrientationSensor.this.currentAngle = OrientationSensor.this.normalizeAngle(temp);
                    }

                    // Negating and folding again restores the reading in [0, 360): 330 becomes
                    // -330, then 390 % 360 = 30, so the callback receives the sensor's first value
                    // normalised.
                    steps = OrientationSensor.this.normalizeAngle(newAngle * -1.0F);
                    OrientationSensor.this.callback.onOrientationChanged(event, (double)steps);
                }

            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Receives the raw event together with the angle in degrees.
     */
    public interface OrientationCallback {
        void onOrientationChanged(SensorEvent event, double angle);
    }
}
