/*
 * Checks BodyWarpProcessor.applyWarp, which takes body landmarks from a LandmarkDetector and
 * writes warp info and landmark data into an MMCVInfo. The landmark helper loads its model on a
 * pool thread, so landmarks() keeps processing a 16×16 frame until persons appear or 5 s pass. The
 * first test warps twice, the second time after handing over the model path again, and then
 * releases. The second test shows that null or person-less landmarks leave the MMCVInfo untouched.
 */
package com.mm.beauty.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorviria.mcamera.cv.MMCVInfo;
import com.dorviria.mcamera.cv.MMFrameInfo;
import com.dorviria.mcamera.cv.MMParamsInfo;
import com.galravan.baseutil.app.AppContext;
import com.mm.beauty.landmark.LandmarkDetector;
import com.welnotec.bodylandmark.BodyLandmarkPostInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The body path of RenderModuleManager.buildCvInfo, from just behind its licence gate.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyWarpProcessorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void landmarksOfAFrameAreWarpedIntoCvInfo() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The model file has the bodylandmark name and three bytes of content.
        File model = tmp.newFile("mmcv_android_bodylandmark_model");
        Files.write(model.toPath(), new byte[]{1, 2, 3});
        LandmarkDetector detector = new LandmarkDetector();
        detector.setModelPath(new String[]{model.getPath()});

        MMFrameInfo frame = new MMFrameInfo();
        frame.setFormat(17);
        frame.setWidth(16);
        frame.setHeight(16);
        // 16 × 16 × 3/2 = 384 bytes, the same length passed to setDataLen.
        frame.setDataPtr(new byte[16 * 16 * 3 / 2]);
        frame.setDataLen(16 * 16 * 3 / 2);
        frame.setStep(16);
        MMParamsInfo params = new MMParamsInfo(MMParamsInfo.BODY_PARAMS_TYPE);
        params.setUseTracking(true);
        BodyLandmarkPostInfo post = landmarks(detector, frame, params);

        BodyWarpProcessor warp = new BodyWarpProcessor();
        // The first and last values reappear as body_width_ 0.5 and legs_length_ 0.3 below; the
        // middle one is taken from the detector.
        warp.setBodyParams(0.5f, detector.getUpBodyScaleFactor(), 0.3f);
        MMCVInfo cvInfo = new MMCVInfo();
        warp.applyWarp(cvInfo, 16, 16, 90, 270, true, post);

        assertEquals(0.5f, warp.getWarpGroup().body_width_, 0f);
        assertEquals(0.3f, warp.getWarpGroup().legs_length_, 0f);
        // The warp params hold the very persons object from the landmarks, not a copy.
        assertSame(post.multi_person_, warp.getWarpParams().body_keypoints_);
        // cvInfo holds the processor's own warp info object.
        assertSame(warp.getWarpInfo(), cvInfo.getBodyWarpInfo());
        assertTrue(cvInfo.hasBodyWarpInfo());
        assertSame(post, cvInfo.getBodyLandData().info);

        // a later prepare hands the model on again: it loads once more and frames warp again
        detector.setModelPath(new String[]{model.getPath()});
        // The second call waits again, since the model is handed over anew.
        BodyLandmarkPostInfo again = landmarks(detector, frame, params);
        warp.applyWarp(cvInfo, 16, 16, 90, 270, true, again);
        assertSame(again, cvInfo.getBodyLandData().info);

        warp.release();
        // release drops the beauty processor.
        assertNull(warp.getBeautyProcessor());
    }

    // frames are skipped until the model has loaded on the pool thread
    private static BodyLandmarkPostInfo landmarks(LandmarkDetector detector, MMFrameInfo frame,
                                                  MMParamsInfo params) throws InterruptedException {
        BodyLandmarkPostInfo post = new BodyLandmarkPostInfo();
        long end = System.currentTimeMillis() + 5000;
        // The loop ends on the first result with persons or at the 5 s deadline, sleeping 5 ms
        // between tries.
        while (post.multi_person_ == null && System.currentTimeMillis() < end) {
            detector.getLandHelper().process(frame, params, post);
            Thread.sleep(5);
        }
        // This fails if the model never loaded within the 5 s.
        assertNotNull(post.multi_person_);
        return post;
    }

    @Test
    public void noLandmarksOrNoPersonsLeaveCvInfoAlone() {
        BodyWarpProcessor warp = new BodyWarpProcessor();
        MMCVInfo cvInfo = new MMCVInfo();
        // Null landmarks are accepted without an exception and set nothing.
        warp.applyWarp(cvInfo, 16, 16, 0, 0, false, null);
        // A result with no persons also leaves both fields null.
        warp.applyWarp(cvInfo, 16, 16, 0, 0, false, new BodyLandmarkPostInfo());
        assertNull(cvInfo.getBodyWarpInfo());
        assertNull(cvInfo.getBodyLandData());
    }
}
