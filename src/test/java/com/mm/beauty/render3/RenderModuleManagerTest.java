/*
 * Walks RenderModuleManager through prepare, module registration, rendering and release, using
 * model files in a temporary folder and a Robolectric accelerometer. prepare hands the object and
 * segmentation model paths to ObjectDetector and SegmentHelper, and registers the sensor helper's
 * listener. Registering modules gives the sticker module the gesture callback and the body module
 * the manager's lightning filter; unregistering the body module takes the filter back. Rendering
 * returns the input texture both before and after release, and release unregisters the sensor
 * listener.
 */
package com.mm.beauty.render3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dorviria.mcamera.cv.ObjectDetector;
import com.dorviria.mcamera.util.SegmentHelper;
import com.galravan.baseutil.app.AppContext;
import com.galravan.beauty.CosmosBeautySDK;
import com.galravan.beauty.model.MMRenderFrameParams;
import com.galravan.beauty.model.datamode.CommonDataMode;
import com.galravan.beauty.module.IMMRenderModuleManager;
import com.galravan.beauty.module.sticker.DetectRect;
import com.mm.beauty.body.ModelPaths;
import com.mm.beauty.module.BodyBeautyModule;
import com.mm.beauty.sticker.StickerModule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RenderModuleManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void prepareRegisterRenderRelease() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.init(context);
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The shadow sensor manager lists no sensors until one is added, so this accelerometer
        // gives the sensor helper something to register for, which hasListener then sees.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        File dir = tmp.newFolder("models");
        ModelPaths paths = new ModelPaths(dir.getPath());
        // Every path listed gets a three-byte file; the body model has none.
        for (String path : new String[]{paths.getFaModelPath(), paths.getFdSmallModelPath(),
                paths.getFdBigModelPath(), paths.getOdModelPath(), paths.getSegModelPath()}) {
            Files.write(new File(path).toPath(), new byte[]{1, 2, 3});
        }
        // the body model is missing: only logged
        CosmosBeautySDK.INSTANCE.setCvModelPath(paths);
        // The callbacks are empty, because the test only checks that this exact object reaches the
        // sticker module.
        IMMRenderModuleManager.IDetectGestureCallback gestures = new IMMRenderModuleManager.IDetectGestureCallback() {
            @Override
            public void onDetectGesture(String type, DetectRect detect) {
            }

            @Override
            public void onGestureMiss() {
            }
        };

        RenderModuleManager manager = new RenderModuleManager();
        manager.prepare(true, gestures, null);
        assertEquals(paths.getOdModelPath(), ObjectDetector.getInstance().modelPath);
        assertEquals(paths.getSegModelPath(), SegmentHelper.modelPath);
        // The listener is kept now so it can still be checked after release has unregistered it.
        SensorEventListener sensorListener = manager.getSensorHelper().sensorListener;
        assertTrue(shadowOf(sensorManager).hasListener(sensorListener));

        StickerModule sticker = new StickerModule();
        BodyBeautyModule body = new BodyBeautyModule();
        manager.registerModule(sticker);
        manager.registerModule(body);
        assertSame(gestures, sticker.getGestureCallback());
        assertSame(manager.getLightningFilter(), body.getLightningEngineFilter());
        // unRegisterModule sets the body module's filter reference back to null.
        manager.unRegisterModule(body);
        assertNull(body.getLightningEngineFilter());

        // A 16 by 16 NV21 frame needs 16 * 16 * 3 / 2 = 384 bytes.
        MMRenderFrameParams params = new MMRenderFrameParams(new CommonDataMode(), new byte[16 * 16 * 3 / 2],
                16, 16, 16, 16, MMRenderFrameParams.FORMAT_NV21);
        // rendering is not licensed: the input texture comes back
        assertEquals(7, manager.renderFrame(7, params));

        manager.release();
        assertFalse(shadowOf(sensorManager).hasListener(sensorListener));
        // After release, renderFrame still returns texture 7 and does not throw.
        assertEquals(7, manager.renderFrame(7, params));
    }
}
