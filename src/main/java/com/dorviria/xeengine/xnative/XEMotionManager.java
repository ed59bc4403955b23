/*
 * Reads the accelerometer and magnetometer through Android's SensorManager and turns them into a
 * device orientation that callers poll. open registers one shared listener on three sensors. The
 * listener keeps the latest readings in fixed arrays and recomputes orientation on each event. The
 * getters copy results into reusable arrays under the instance lock, and close unregisters so open
 * can register again.
 */
package com.dorviria.xeengine.xnative;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Keep;

import com.mm.beauty.config.EngineConfig;

@Keep
public final class XEMotionManager {
    public SensorManager mSensorManager;
    public Sensor mGyroSensor;
    public Sensor mAccSensor;
    public Sensor mMagSensor;
    /**
     * Latest raw readings, three axes each, overwritten in place by every event of that sensor
     * type.
     */
    public final float[] mAccValues = new float[3];
    public final float[] mMagValues = new float[3];
    public final float[] mRMatrix = new float[9];
    /**
     * Return buffers reused on every getter call, so a held reference changes on the caller's next
     * call.
     */
    public final float[] mAccValuesRet = new float[3];
    public final float[] rotationRateArr = new float[3];
    public final float[] rotationRateArrRet = new float[3];
    public final SensorEventListener mListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Gyroscope events match neither case, yet still trigger a recompute from the last
            // stored readings.
            switch (sensorEvent.sensor.getType()) {
                case Sensor.TYPE_MAGNETIC_FIELD:
                    System.arraycopy(sensorEvent.values, 0, mMagValues, 0, mMagValues.length);
                    break;
                case Sensor.TYPE_ACCELEROMETER:
                    System.arraycopy(sensorEvent.values, 0, mAccValues, 0, mAccValues.length);
                    break;
            }
            // 计算手机姿态
            SensorManager.getRotationMatrix(mRMatrix, null, mAccValues, mMagValues);
            synchronized (XEMotionManager.this) {
                // Writes azimuth, pitch and roll in radians under the same lock getDeviceMotion
                // takes, so a read never sees a half-written triple.
                SensorManager.getOrientation(mRMatrix, rotationRateArr);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Keep
    public XEMotionManager() {
    }

    @Keep
    public void open() {
        // Repeated open calls do nothing until close clears the manager.
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) EngineConfig.appContext.getSystemService(Context.SENSOR_SERVICE);
            mGyroSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            mAccSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mMagSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // The one listener is registered on all three sensors and tells them apart by sensor
            // type.
            mSensorManager.registerListener(mListener, mGyroSensor, SensorManager.SENSOR_DELAY_GAME);
            mSensorManager.registerListener(mListener, mAccSensor, SensorManager.SENSOR_DELAY_GAME);
            mSensorManager.registerListener(mListener, mMagSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Keep
    public void close() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mListener);
            // Cleared so the next open fetches the service and registers again.
            mSensorManager = null;
        }
    }

    /*返回加速度计的最新数值*/
    @Keep
    public float[] getAcceleration() {
        synchronized (this) {
            mAccValuesRet[0] = mAccValues[0];
            mAccValuesRet[1] = mAccValues[1];
            mAccValuesRet[2] = mAccValues[2];
        }
        return mAccValuesRet;
    }

    /*返回手机姿态（方位角、俯仰角、横滚角）*/
    @Keep
    public float[] getDeviceMotion() {
        synchronized (this) {
            rotationRateArrRet[0] = rotationRateArr[0];
            rotationRateArrRet[1] = rotationRateArr[1];
            rotationRateArrRet[2] = rotationRateArr[2];
        }
        return rotationRateArrRet;
    }

}
