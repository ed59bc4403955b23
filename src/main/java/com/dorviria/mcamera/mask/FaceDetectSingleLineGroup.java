/*
 * Chains filters so that they act as one filter. The constructor links each filter to the next and
 * attaches the output listener to the last one. addEndFilter moves that listener onto the new end
 * filter. An incoming texture records its size, then enters the first filter. The result comes
 * back through the listener into BasicFilter's own handling, which passes it to the group's
 * targets.
 */
package com.dorviria.mcamera.mask;

import com.dorviria.mcamera.cv.FaceDetectInterface;
import com.dorviria.mcamera.cv.MMCVInfo;
import com.mm.beauty.frame.TextureFrame;
import com.mm.beauty.texture2.TextureListener;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * A group of filters chained in one line: the group's input goes to the first filter, each filter
 * feeds the next, then the end filter (once added), and the last one's output goes to the group's
 * targets. MMCVInfo is handed to every filter that takes it.
 */
public class FaceDetectSingleLineGroup extends BasicFilter implements FaceDetectInterface {

    /**
     * The chain in order. The end filter is held apart so that it can be added after construction.
     */
    protected final List<BasicFilter> filters = new ArrayList<>();
    protected BasicFilter endFilter;

    /**
     * Receives the last filter's output.
     */
    private final TextureListener output = new TextureListener() {
        @Override
        public void newTextureReady(int texture, TextureFrame source, boolean newData) {
            // Calls BasicFilter's handling, not this class's override; the override would send the
            // result back into the first filter and loop.
            FaceDetectSingleLineGroup.super.newTextureReady(texture, source, newData);
        }
    };

    public FaceDetectSingleLineGroup(List<BasicFilter> filters) {
        BasicFilter previous = null;
        for (BasicFilter filter : filters) {
            if (previous != null) {
                previous.addTarget(filter);
            }
            this.filters.add(filter);
            previous = filter;
        }
        // An empty list leaves output unattached until an end filter is added.
        if (previous != null) {
            previous.addTarget(output);
        }
    }

    private BasicFilter lastFilter() {
        if (endFilter != null) {
            return endFilter;
        }
        return filters.isEmpty() ? null : filters.get(filters.size() - 1);
    }

    public synchronized void addEndFilter(BasicFilter filter) {
        // For a chain A,B the link B→output becomes B→E→output, so output still arrives once per
        // frame.
        BasicFilter last = lastFilter();
        endFilter = filter;
        if (last != null) {
            last.removeTarget(output);
            last.addTarget(filter);
        }
        filter.addTarget(output);
    }

    @Override
    public void newTextureReady(int texture, TextureFrame source, boolean newData) {
        // Stores the input texture and source size, so the first filter, which gets this group as
        // its source, reads them.
        texture_in = texture;
        if (source != null) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
        }
        BasicFilter first = filters.isEmpty() ? endFilter : filters.get(0);
        if (first != null) {
            first.newTextureReady(texture, this, newData);
        } else {
            // With no filter at all, the group draws its input itself.
            super.drawFrame();
        }
    }

    @Override
    public void setMMCVInfo(MMCVInfo mmcvInfo) {
        for (BasicFilter filter : filters) {
            if (filter instanceof FaceDetectInterface) {
                ((FaceDetectInterface) filter).setMMCVInfo(mmcvInfo);
            }
        }
        if (endFilter instanceof FaceDetectInterface) {
            ((FaceDetectInterface) endFilter).setMMCVInfo(mmcvInfo);
        }
    }

    @Override
    public void destroy() {
        // The group owns its filters: destroying it destroys each one.
        for (BasicFilter filter : filters) {
            filter.destroy();
        }
        if (endFilter != null) {
            endFilter.destroy();
        }
        super.destroy();
    }
}
