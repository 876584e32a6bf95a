/*
 * Keeps the device direction from accelerometer events. Each event compares the magnitudes of the
 * x and y readings and takes the sign of the larger one. The result is stored in a static field
 * shared by all instances, so getDirection needs no instance. It reads 1 until the first event
 * arrives.
 */
package com.dallevex.mint.common.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tracks which way the device is held, from the accelerometer. getDirection gives 0 to 3: 0 is
 * landscape with the top to the left, 1 portrait, 2 landscape with the top to the right, 3 upside
 * down portrait.
 */
public class Accelerometer {

    /**
     * Volatile because the sensor callback writes it while other threads call getDirection.
     */
    private static volatile int sDirection = 1;

    private final SensorManager mSensorManager;
    private boolean mHasStarted = false;

    private final SensorEventListener mListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            // Example: x=9.6, y=0.4 gives 0; x=-0.3, y=-9.7 gives 3. Equal magnitudes take the y
            // branch.
            if (Math.abs(x) > Math.abs(y)) {
                sDirection = x > 0 ? 0 : 2;
            } else {
                sDirection = y > 0 ? 1 : 3;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public Accelerometer(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        if (mHasStarted || mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // Set from the registration result, so a failed registration leaves start free to try
            // again.
            mHasStarted = mSensorManager.registerListener(mListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (!mHasStarted) {
            return;
        }
        mHasStarted = false;
        // Only runs after a successful start, so mSensorManager is non-null here.
        mSensorManager.unregisterListener(mListener);
    }

    public static int getDirection() {
        return sDirection;
    }
}
