/*
 * Robolectric tests of ObjectDetector's lazy model loading. Once a model path exists, frames
 * passed to objectDetect start a single ModelLoadTask on a pool thread, and they pass through
 * without results until isLoadedModel turns true. release clears the loaded state, and create lets
 * a later frame load again. The second test checks that a release before a pending load runs, or
 * while one is inside LoadModel, leaves the detector unloaded. gatedDetect holds a load open so a
 * test can act while it is in progress.
 */
package com.dorviria.mcamera.cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galravan.baseutil.app.AppContext;
import com.welnotec.MMFrame;
import com.welnotec.objectdetect.ObjectDetect;
import com.welnotec.objectdetect.ObjectDetectInfo;
import com.welnotec.objectdetect.ObjectDetectParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ObjectDetectorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Polls every 5 ms for up to 5 s, then asserts once more, so a timeout fails on the
     * condition's last value.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    // a detector whose model load tells onLoad it has begun, then waits for gate
    private static ObjectDetect gatedDetect(Runnable onLoad, CountDownLatch gate) {
        // LoadModel reports through onLoad that it has begun, then blocks until gate counts down.
        // An interrupt while waiting makes the load return false.
        return new ObjectDetect() {
            @Override
            public boolean LoadModel(String path) {
                onLoad.run();
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    return false;
                }
                return super.LoadModel(path);
            }
        };
    }

    @Test
    public void framesStartOneLoadOnAPoolThreadAndPassThroughUntilLoaded() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        File model = tmp.newFile("od");
        Files.write(model.toPath(), new byte[]{1, 2, 3});
        MMFrame frame = new MMFrame();
        frame.width_ = 4;
        frame.height_ = 2;
        frame.data_ptr_ = new byte[12];
        ObjectDetectParams params = new ObjectDetectParams();

        ObjectDetector detector = new ObjectDetector();
        // a missing model file starts no load
        detector.loadModel(new File(tmp.getRoot(), "missing").getPath());
        detector.objectDetect(frame, params, new ObjectDetectInfo());
        assertFalse(detector.startLoad);

        AtomicInteger loads = new AtomicInteger();
        CountDownLatch gate = new CountDownLatch(1);
        // The gated detector is swapped in before loadModel, so the load that a frame starts goes
        // through it.
        detector.objectDetect = gatedDetect(loads::incrementAndGet, gate);
        detector.loadModel(model.getPath());
        assertEquals(model.getPath(), detector.modelPath);

        ObjectDetectInfo info = new ObjectDetectInfo();
        detector.objectDetect(frame, params, info);
        // Two frames arrive while the load waits on the gate, and this must still produce exactly
        // one LoadModel call.
        detector.objectDetect(frame, params, info);
        await(() -> loads.get() == 1);
        // While the model is not loaded, a frame leaves detect_results_ null.
        assertNull(info.detect_results_);
        gate.countDown();
        await(() -> detector.isLoadedModel);
        // The count stays at 1 after the load finishes, since the second frame started no load of
        // its own.
        assertEquals(1, loads.get());
        detector.objectDetect(frame, params, info);
        assertNotNull(info.detect_results_);

        // release lets a later frame load again, once create() has made the detector anew
        detector.release();
        assertFalse(detector.isLoadedModel);
        detector.create();
        ObjectDetectInfo again = new ObjectDetectInfo();
        detector.objectDetect(frame, params, again);
        assertTrue(detector.startLoad);
        await(() -> detector.isLoadedModel);
        detector.objectDetect(frame, params, again);
        assertNotNull(again.detect_results_);
    }

    @Test
    public void aReleaseBeforeOrDuringALoadLeavesTheModelUnloaded() throws Exception {
        File model = tmp.newFile("od");
        Files.write(model.toPath(), new byte[]{1, 2, 3});
        ObjectDetector detector = new ObjectDetector();
        detector.loadModel(model.getPath());
        // A task built before release and run after it must not mark the model loaded.
        ModelLoadTask pending = new ModelLoadTask(detector);
        detector.release();
        pending.run();
        assertFalse(detector.isLoadedModel);

        detector.create();
        CountDownLatch loading = new CountDownLatch(1);
        CountDownLatch gate = new CountDownLatch(1);
        detector.objectDetect = gatedDetect(loading::countDown, gate);
        // Here release lands while LoadModel is blocked on gate; the load is then allowed to
        // finish, and the detector must still end up unloaded.
        Thread load = new Thread(new ModelLoadTask(detector));
        load.start();
        // Waiting on loading makes sure release happens inside LoadModel rather than before it
        // starts.
        loading.await();
        detector.release();
        gate.countDown();
        load.join();
        assertFalse(detector.isLoadedModel);
    }
}
