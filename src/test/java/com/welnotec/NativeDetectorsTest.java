/*
 * Runs one shared set of checks over HandGesture, BeautyScore, FaceAge and FaceGender. It uses
 * reflection because each class's ProcessFrame takes its own params and info types. Each detector
 * is built, loaded from an empty file and then from a non-empty one, asked to process a small
 * frame, and released twice. The handle field, the inited flag and NativeModelHandles are read to
 * confirm each stage.
 */
package com.welnotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.welnotec.beautyscore.BeautyScore;
import com.welnotec.beautyscore.BeautyScoreInfo;
import com.welnotec.beautyscore.BeautyScoreParams;
import com.welnotec.faceattributes.FaceAge;
import com.welnotec.faceattributes.FaceAgeInfo;
import com.welnotec.faceattributes.FaceAgeParams;
import com.welnotec.faceattributes.FaceGender;
import com.welnotec.faceattributes.FaceGenderInfo;
import com.welnotec.faceattributes.FaceGenderParams;
import com.welnotec.handgesture.HandGesture;
import com.welnotec.handgesture.HandGestureInfo;
import com.welnotec.handgesture.HandGestureParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

/**
 * The load and process rules the four native detectors share: a handle from construction, one model
 * load from a file that has bytes, frames processed only when loaded, idempotent release.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeDetectorsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void detectorsLoadOnceProcessWhenLoadedAndReleaseIdempotently() throws Exception {
        assertRules(HandGesture.class, new HandGestureParams(), new HandGestureInfo());
        assertRules(BeautyScore.class, new BeautyScoreParams(), new BeautyScoreInfo());
        assertRules(FaceAge.class, new FaceAgeParams(), new FaceAgeInfo());
        assertRules(FaceGender.class, new FaceGenderParams(), new FaceGenderInfo());
    }

    /**
     * Each call creates its own files and frame, so the four detectors share nothing through them.
     */
    private void assertRules(Class<?> type, Object params, Object info) throws Exception {
        File empty = tmp.newFile();
        File model = tmp.newFile();
        Files.write(model.toPath(), new byte[]{1, 2, 3});
        MMFrame frame = new MMFrame();
        frame.width_ = 4;
        frame.height_ = 2;
        // 12 = 4 * 2 * 3 / 2, the NV21 size the other tests use for a frame of this shape;
        // data_len_ matches the array length.
        frame.data_ptr_ = new byte[12];
        frame.data_len_ = 12;

        Object detector = type.getConstructor().newInstance();
        Method load = type.getMethod("LoadModel", String.class);
        // ProcessFrame is looked up with the runtime classes of the params and info objects passed
        // in.
        Method process = type.getMethod("ProcessFrame", MMFrame.class, params.getClass(), info.getClass());
        Method release = type.getMethod("Release");
        String name = type.getSimpleName();
        // The handle is read straight after construction, so a non-zero value shows that
        // construction alone created the native object.
        long ptr = type.getField("mOBJPtr").getLong(detector);
        assertNotEquals(name, 0L, ptr);

        // Loading from the empty file fails, and processing fails while no model is loaded.
        assertFalse(name, (Boolean) load.invoke(detector, empty.getPath()));
        assertFalse(name, (Boolean) process.invoke(detector, frame, params, info));
        assertTrue(name, (Boolean) load.invoke(detector, model.getPath()));
        // loaded once: a later load keeps the model
        assertTrue(name, (Boolean) load.invoke(detector, empty.getPath()));
        // With a model loaded, the same frame now processes.
        assertTrue(name, (Boolean) process.invoke(detector, frame, params, info));

        release.invoke(detector);
        // A second Release does not throw. Afterwards the old handle is no longer live, the field
        // is 0 and inited is false, and neither processing nor a fresh load succeeds.
        release.invoke(detector);
        assertFalse(name, NativeModelHandles.isLive(ptr));
        assertEquals(name, 0L, type.getField("mOBJPtr").getLong(detector));
        assertFalse(name, type.getField("inited").getBoolean(detector));
        assertFalse(name, (Boolean) process.invoke(detector, frame, params, info));
        assertFalse(name, (Boolean) load.invoke(detector, model.getPath()));
    }
}
