/*
 * Robolectric tests of MMCVInfo and MMParamsInfo. The first checks that clone() deep-copies each
 * array it fills and the VideoInfo, face snapshot and BodyWarpInfo it holds, sharing only
 * BodyLandData. The second checks that adjustMMCVInfo rebuilds the features array from the current
 * frame's faces. The third checks how a basic-params MMParamsInfo takes the rotate degree and
 * euler angles.
 */
package com.dorviria.mcamera.cv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dorviria.mcamera.util.BodyLandData;
import com.welnotec.SingleFaceInfo;
import com.welnotec.beauty.BodyWarpInfo;
import com.welnotec.videoprocessor.FaceAttribute;
import com.welnotec.videoprocessor.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMCVInfoTest {

    /**
     * A distinct array with equal contents, compared with zero tolerance, is how these tests tell
     * a copy from a shared reference.
     */
    private static void assertCopied(float[] src, float[] copy) {
        assertNotSame(src, copy);
        assertArrayEquals(src, copy, 0f);
    }

    @Test
    public void cloneSharesNoArrayButBodyLandData() {
        SingleFaceInfo face = new SingleFaceInfo();
        face.face_rect_ = new float[]{1, 2, 3, 4};
        face.modelview_matrix_ = new float[16];
        face.landmarks_96_ = new float[]{5, 6};
        face.features_quality_ = 1;
        face.features_ = new byte[]{7, 8};
        FaceAttribute attribute = new FaceAttribute();
        attribute.warped_landmarks96_ = new float[]{9, 10};
        MMCVInfo info = new MMCVInfo();
        info.videoInfo.facesinfo_ = new SingleFaceInfo[]{face};
        info.videoInfo.faces_attributes_ = new FaceAttribute[]{attribute};
        // The derived arrays such as faceRects, faceModelViewMatrix and features are filled here,
        // before the clone, so the copy has populated arrays to compare.
        info.adjustMMCVInfo(9);
        info.frameData = new byte[]{1, 2, 3};
        info.setBodyLandData(new BodyLandData());
        info.setBodyWarpInfo(new BodyWarpInfo());
        info.bodyWarpInfo.src_warp_points_ = new float[]{1};
        info.bodyWarpInfo.dst_warp_points_ = new float[]{2};

        MMCVInfo copy = info.clone();

        // adjustMMCVInfo(9) swapped in the warped 96 landmarks
        assertArrayEquals(new float[]{9, 10}, info.landmarks96[0], 0f);
        assertCopied(info.landmarks96[0], copy.landmarks96[0]);
        assertCopied(info.faceRects[0], copy.faceRects[0]);
        assertCopied(info.faceModelViewMatrix[0], copy.faceModelViewMatrix[0]);
        // frameData is set after adjustMMCVInfo, yet the clone still copies it into a new array.
        assertNotSame(info.frameData, copy.frameData);
        assertArrayEquals(info.frameData, copy.frameData);
        assertNotSame(info.features[0], copy.features[0]);
        // The copy's features hold the face's own bytes, {7, 8}, in a separate array.
        assertArrayEquals(face.features_, copy.features[0]);

        VideoInfo copiedVideo = copy.getVideoInfo();
        assertNotSame(info.videoInfo, copiedVideo);
        assertCopied(face.face_rect_, copiedVideo.facesinfo_[0].face_rect_);
        assertCopied(attribute.warped_landmarks96_, copiedVideo.faces_attributes_[0].warped_landmarks96_);
        // getFaceAttributeInfo(0) on the copy must pair copies of face 0 and its attribute, not
        // the originals.
        FaceSnapshot snapshot = copy.getFaceAttributeInfo(0);
        assertNotSame(face, snapshot.faceInfo);
        assertCopied(face.landmarks_96_, snapshot.faceInfo.landmarks_96_);
        assertCopied(attribute.warped_landmarks96_, snapshot.attribute.warped_landmarks96_);

        assertNotSame(info.bodyWarpInfo, copy.bodyWarpInfo);
        assertCopied(info.bodyWarpInfo.src_warp_points_, copy.bodyWarpInfo.src_warp_points_);
        // BodyLandData is the one object the clone shares with its source.
        assertSame(info.bodyLandData, copy.bodyLandData);
        // One face was set, so the copy counts one.
        assertEquals(1, copy.getMaxFaceCnt());
    }

    private static SingleFaceInfo face(byte... features) {
        SingleFaceInfo face = new SingleFaceInfo();
        face.features_quality_ = 1;
        face.features_ = features;
        return face;
    }

    @Test
    public void featuresFollowEachFrame() {
        MMCVInfo info = new MMCVInfo();
        info.videoInfo.facesinfo_ = new SingleFaceInfo[]{face((byte) 1)};
        info.adjustMMCVInfo();
        // In the second frame, face 0 has no features and face 1 has {2}. features is rebuilt with
        // two entries, with null where a face has none.
        info.videoInfo.facesinfo_ = new SingleFaceInfo[]{face(), face((byte) 2)};
        info.adjustMMCVInfo();
        assertEquals(2, info.features.length);
        assertNull(info.features[0]);
        assertArrayEquals(new byte[]{2}, info.features[1]);
        // A frame in which no face has features sets features to null rather than to an array of
        // nulls.
        info.videoInfo.facesinfo_ = new SingleFaceInfo[]{face()};
        info.adjustMMCVInfo();
        assertNull(info.features);
    }

    @Test
    public void basicParamsTakeBaseSettersAndThreeEulerAngles() {
        MMParamsInfo params = new MMParamsInfo(MMParamsInfo.BASIC_PARAMS_TYPE);
        params.setRotateDegree(90);
        // For the basic type, getParams returns the faceParams object itself, so the base setters
        // write straight into it.
        assertSame(params.faceParams, params.getParams());
        assertEquals(90, params.getParams().rotate_degree_);
        params.setConstraintEulerAngles(new float[]{1, 2, 3});
        // The second call replaces the first, and of four values only the first three are kept,
        // giving {4, 5, 6}.
        params.setConstraintEulerAngles(new float[]{4, 5, 6, 7});
        assertArrayEquals(new float[]{4, 5, 6}, params.faceParams.constraint_euler_angles_, 0f);
    }
}
