/*
 * Turns accelerometer readings into a screen-orientation angle from 0 to 359 and hands it to an
 * OrientationListener. The constructor looks up the accelerometer and starts a background
 * HandlerThread. SensorListener computes the angle on each event and posts it as message 17 with
 * the angle in arg1. handlerCallback then delivers that angle to listener on the background
 * thread. stop unregisters sensorListener and clears the listening flag.
 */
package com.mm.beauty.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.IntRange;

public class OrientationSensor {
    public boolean listening = false;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public SensorEventListener sensorListener;
    public OrientationListener listener;
    public Handler handler;

    public interface OrientationListener {
        void onOrientationChanged(@IntRange(from = 0L, to = 359L) int orientation);
    }

    public OrientationSensor(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null)
            return;
        this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null)
            return;
        // Reached only when an accelerometer exists; otherwise handler and sensorListener stay
        // null and stop returns without doing anything.
        HandlerThread sensorThread = new HandlerThread("ScreenOrientationThread");
        sensorThread.start();
        handler = new Handler(sensorThread.getLooper(), handlerCallback);
        sensorListener = new SensorListener();
    }

    public void stop() {
        if (accelerometer == null || sensorManager == null)
            return;
        listening = false;
        sensorManager.unregisterListener(sensorListener);
    }


    /**
     * Runs on the sensor thread, so listener callbacks arrive off the main thread; every message
     * is consumed, but only what 17 is forwarded.
     */
    public Handler.Callback handlerCallback = msg -> {
        if (msg.what == 17) {
            if (listener != null)
                listener.onOrientationChanged(msg.arg1);
        }
        return true;
    };

    public class SensorListener implements SensorEventListener {
        public SensorListener() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            int orientation;
            float x, y, z;
            x = -event.values[0];
            y = -event.values[1];
            z = -event.values[2];
            // Squared length of the horizontal component; against z squared, the test passes only
            // when that length is at least half of the absolute value of z.
            float magnitude = x * x + y * y;
            // only compute an angle when the device is not lying flat
            if (magnitude * 4 >= z * z) {
                final double oneEightyOverPi = 57.29577951308232;
                // Example: values (0, 9.8, 0) give atan2(9.8, 0) = 90 degrees, so orientation 0;
                // values (-9.8, 0, 0) give 0 degrees, so orientation 90.
                orientation = 90 - (int) Math.round(Math.atan2(-y, x) * oneEightyOverPi);
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            } else {
                // A flat device, such as values (0, 0, 9.8), reports 0.
                orientation = 0;
            }

            if (handler != null) {
                handler.obtainMessage(17, orientation, 0).sendToTarget();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    }
}
