/*
 * Loads two face models through ModelLoadTask, runs one blank frame through the CvDetectors
 * detector, and checks that MMCVInfo then exposes exactly one face. The frame info and params have
 * to be filled before ProcessFrame writes into cvInfo's video info. adjustMMCVInfo has to run
 * after ProcessFrame, because the assertions read the face count, attributes and rects from cvInfo
 * only once it has run.
 */
package com.mm.beauty.landmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorviria.mcamera.cv.MMCVInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The face path of RenderModuleManager.buildCvInfo, from just behind its licence gate.
 */
@RunWith(RobolectricTestRunner.class)
public class CvDetectorsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates a file in the temporary folder, writes three bytes to it, and returns its path, so
     * each model file exists and is not empty.
     */
    private String model(String name) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }

    @Test
    public void loadedModelsDetectAFaceIntoCvInfo() throws Exception {
        CvDetectors cv = new CvDetectors();
        cv.setModelPath(new String[]{model("fa"), model("fd")});
        // run is called directly on this thread, so getLoaded can be checked on the next line.
        new ModelLoadTask(cv).run();
        assertTrue(cv.getLoaded());

        int w = 32, h = 24;
        // 32 * 24 * 3 / 2 = 1152 bytes: a 768-byte luma plane plus 384 bytes of chroma.
        byte[] frame = new byte[w * h * 3 / 2];
        cv.getFdFrameInfo().setFormat(17);
        cv.getFdFrameInfo().setWidth(w);
        cv.getFdFrameInfo().setHeight(h);
        cv.getFdFrameInfo().setDataPtr(frame);
        cv.getFdFrameInfo().setDataLen(frame.length);
        // The step equals the width, so each 32-pixel row takes exactly 32 bytes with no padding.
        cv.getFdFrameInfo().setStep(w);
        cv.getFdParams().setWarpType(9);
        MMCVInfo cvInfo = new MMCVInfo();
        cv.getDetector().ProcessFrame(cv.getFdFrameInfo().getFrame(), cv.getFdParams().getVideoParams(),
                cvInfo.getVideoInfo());
        // The same warp type 9 given to the detector params is passed here after detection.
        cvInfo.adjustMMCVInfo(9);

        assertEquals(1, cvInfo.getMaxFaceCnt());
        assertEquals(1, cvInfo.getVideoInfo().faces_attributes_.length);
        assertNotNull(cvInfo.getFaceAttributeInfo(0).attribute);
        // assertSame requires the rect array to hold the very object from facesinfo_, not a copy
        // of it.
        assertSame(cvInfo.getVideoInfo().facesinfo_[0].face_rect_, cvInfo.getFaceRects()[0]);
    }
}
