/*
 * Checks that XEMotionManager, once opened, registers one listener on the accelerometer,
 * magnetometer and gyroscope. It keeps the latest acceleration, derives an orientation from the
 * magnetic and gravity readings, and unregisters on close. The sensors are added to Robolectric's
 * ShadowSensorManager, which also sends the events straight to the registered listeners.
 */
package com.dorviria.xeengine.xnative;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.mm.beauty.config.EngineConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class XEMotionManagerTest {

    @Test
    public void openListensToTheSensorsAndKeepsTheLatestMotion() {
        // The test takes its SensorManager from the same context it stores in
        // EngineConfig.appContext, so the sensors it adds belong to that service.
        EngineConfig.appContext = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) EngineConfig.appContext.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadow.extract(sensorManager);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        // All three sensors are added before open, so hasListener can see a registration on each.
        shadow.addSensor(acc);
        shadow.addSensor(mag);
        shadow.addSensor(gyro);

        XEMotionManager motion = new XEMotionManager();
        motion.open();
        assertTrue(shadow.hasListener(motion.mListener, acc));
        assertTrue(shadow.hasListener(motion.mListener, mag));
        assertTrue(shadow.hasListener(motion.mListener, gyro));

        // lying flat, the magnetic field pointing along the device's x axis: azimuth -90°
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(mag, new float[]{22f, 0f, -40f}).build());
        // The acceleration array is returned as received: (0, 0, 9.81).
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[]{0f, 0f, 9.81f}).build());
        assertArrayEquals(new float[]{0f, 0f, 9.81f}, motion.getAcceleration(), 0f);
        // The first entry is the azimuth in radians, -π/2 for this field. Pitch and roll are 0
        // because gravity lies wholly on z.
        assertArrayEquals(new float[]{(float) -Math.PI / 2, 0f, 0f}, motion.getDeviceMotion(), 1e-4f);

        motion.close();
        // After close, the listener is registered on no sensor.
        assertFalse(shadow.hasListener(motion.mListener));
    }
}
