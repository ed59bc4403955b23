/*
 * Serializable holder for one array of MMBox detection results; the setter stores the array
 * reference and the getter returns that same reference.
 */
package com.dorviria.mcamera.cv;

import com.welnotec.MMBox;

import java.io.Serializable;

public class MMCVBoxes  implements Serializable {

    public MMBox[] detectResult;

    public void setDetectResult(MMBox[] detectResult) {
        this.detectResult = detectResult;
    }

    public MMBox[] getDetectResult() {
        return detectResult;
    }
}
