/*
 * Checks that a HandGestureDetector instance passes camera frames to the detector returned by
 * getDetector, and that stopping and restarting detection drops and rebuilds that detector's
 * model. The test loads a three-byte model file into the returned detector, then pushes one
 * MMCVInfo through setMMCVInfo and reads back the params and frame built from it. Each frame that
 * reaches a loaded model adds one MMCVBoxes to the listener list, so the list size counts
 * processed frames across stop and start.
 */
package com.dorviria.mcamera.cv.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorviria.mcamera.cv.MMCVBoxes;
import com.dorviria.mcamera.cv.MMCVInfo;
import com.welnotec.MMFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandGestureDetectorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void framesRunTheSharedDetectorAndStopReleasesItsModel() throws Exception {
        File model = tmp.newFile("hand");
        Files.write(model.toPath(), new byte[]{1, 2, 3});
        // The detector handed out by getDetector is a different class with the same simple name,
        // so it is named in full here.
        com.dorviria.mcamera.cv.HandGestureDetector shared = HandGestureDetector.getDetector();
        assertTrue(shared.loadModel(model.getPath()));

        List<MMCVBoxes> heard = new ArrayList<>();
        HandGestureDetector detector = new HandGestureDetector();
        detector.gestureDetectorListener = heard::add;
        MMCVInfo info = new MMCVInfo();
        info.width = 4;
        info.height = 2;
        // 12 bytes is width × height × 3/2, that is 4 × 2 × 3 / 2.
        info.frameData = new byte[12];
        info.restoreDegree = 90;
        info.cameraDegree = 270;
        info.isFrontCamera = true;

        // setMMCVInfo copies the degrees and front-camera flag into the returned detector's params
        // and runs detection in the same call. The listener list is checked right after with no
        // waiting.
        detector.setMMCVInfo(info);
        assertEquals(90, shared.handGestureParams.restore_degree_);
        assertEquals(270, shared.handGestureParams.rotate_degree_);
        assertTrue(shared.handGestureParams.fliped_show_);
        MMFrame frame = detector.frameInfo.getFrame();
        assertEquals(17, frame.format_);
        // The row step comes out equal to the width, 4.
        assertEquals(4, frame.step_);
        assertEquals(1, heard.size());
        // the loaded model processed the frame (and found no hand)
        assertNotNull(heard.get(0).detectResult);

        detector.stopDetect();
        // stopDetect releases the model, so the next frame reaches no listener and the count stays
        // at 1.
        assertNull(shared.handGesture);
        detector.setMMCVInfo(info);
        assertEquals(1, heard.size());

        // startDetect rebuilds handGesture from the model loaded earlier, so the next frame is
        // processed again and the count goes to 2.
        detector.startDetect();
        assertTrue(shared.handGesture.inited);
        detector.setMMCVInfo(info);
        assertEquals(2, heard.size());
        assertNotNull(heard.get(1).detectResult);
        // The detector was obtained statically rather than built here, so the test releases it
        // itself.
        shared.release();
    }
}
