/*
 * Feeds detection boxes to the listener of LightningStickerModule's object detector and checks two
 * outputs: what reaches the engine's system event dispatcher and what the gesture listener hears.
 * The dispatcher is read through its Robolectric shadow, which keeps the last boxes it was given.
 * The module's gestureDetected flag decides whether a frame without an accepted box is reported as
 * a miss.
 */
package com.mm.beauty.stickerengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dorviria.mcamera.cv.MMCVBoxes;
import com.dorviria.mcamera.mask.LightningEngineFilter;
import com.dorviria.xeengine.xnative.ShadowXESystemEventDispatcher;
import com.galravan.beauty.module.sticker.DetectRect;
import com.galravan.baseutil.app.AppContext;
import com.mm.beauty.config.Engine;
import com.mm.beauty.sticker.StickerModule;
import com.welnotec.MMBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ObjectDetectListenerTest {

    /**
     * Builds a box with only the class index and name set, the two values the cases below vary.
     */
    private static MMBox box(int index, String name) {
        MMBox box = new MMBox();
        box.class_index_ = index;
        box.class_name_ = name;
        return box;
    }

    /**
     * Wraps boxes into a detection result; called with no arguments, detectResult is an empty
     * array, not null.
     */
    private static MMCVBoxes boxes(MMBox... result) {
        MMCVBoxes boxes = new MMCVBoxes();
        boxes.detectResult = result;
        return boxes;
    }

    // A box is accepted only for a supported, licensed gesture: under the refusing licence stand-in
    // every box is rejected, the engine gets the empty holder, and a miss follows only a hit.
    @Test
    public void rejectsUnlicensedBoxesAndReportsOneMissAfterAHit() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Engine.initEngine(RuntimeEnvironment.getApplication());
        LightningEngineFilter filter = new LightningEngineFilter();
        List<String> heard = new ArrayList<>();
        LightningStickerModule module = new LightningStickerModule(filter, new StickerModule.GestureDetectedListener() {
            public void onGestureMissed() {
                heard.add("miss");
            }

            public void onGestureDetected(String name, DetectRect rect) {
                heard.add(name);
            }
        }, null);
        ObjectDetectListener listener = module.getObjectDetector().getObjectListener();
        ShadowXESystemEventDispatcher dispatcher = Shadow.extract(filter.getEngineDispatcher());

        // Four boxes mix indexes and names, including an empty name. None is reported, and the
        // dispatcher receives the module's shared empty holder, the very instance
        // getEmptyBoxesLazy returns.
        listener.onObjectDetected(boxes(box(0, "heart"), box(3, ""), box(4, "cat"), box(5, "heart")));
        assertEquals(0, heard.size());
        assertSame(module.getEmptyBoxesLazy().getValue(), dispatcher.objectBoxes);
        assertEquals(0, dispatcher.objectBoxes.detectResult.length);

        // after a hit, the first empty frame reports one miss, the next none
        module.setGestureDetected(true);
        // Three frames with no accepted box follow: a rejected box, null and an empty result.
        // Together they give a single miss.
        listener.onObjectDetected(boxes(box(5, "heart")));
        listener.onObjectDetected(null);
        listener.onObjectDetected(boxes());
        assertEquals(List.of("miss"), heard);
    }
}
