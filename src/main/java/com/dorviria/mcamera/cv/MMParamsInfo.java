/*
 * Bundles the parameter object for one detection kind, chosen by an integer type at construction,
 * and exposes flat setters that write straight into its fields. For each of the six known types
 * baseParams points at the object that was built, and the typed fields share it where the class
 * hierarchy allows, so a VIDEO instance has baseParams, faceParams and videoParams on the same
 * VideoParams. Each setter reaches through one specific typed field, so a caller must use setters
 * that match the type it constructed; fields for the other kinds stay null.
 */
package com.dorviria.mcamera.cv;

import com.welnotec.BaseParams;
import com.welnotec.FaceParams;
import com.welnotec.beauty.XCameraWarpLevelParams;
import com.welnotec.bodylandmark.BodyLandmarkParams;
import com.welnotec.express.ExpressParams;
import com.welnotec.segmentation.SegmentationParams;
import com.welnotec.videoprocessor.VideoParams;

public class MMParamsInfo {
    /**
     * Type codes accepted by the int constructor and switched on by getParams; any other value
     * leaves every params field null.
     */
    public final static int VIDEO_PARAMS_TYPE = 1;
    public final static int FACE_PARAMS_TYPE = 2;
    public final static int BASIC_PARAMS_TYPE = 3;
    public final static int SEGMENT_PARAMS_TYPE = 4;
    public final static int BODY_PARAMS_TYPE = 5;
    public final static int EXPRESS_PARAMS_TYPE = 6;

    public BaseParams baseParams = null;
    public VideoParams videoParams = null;
    public FaceParams faceParams = null;
    public SegmentationParams segmentationParams = null;
    public BodyLandmarkParams bodyLandmarkParams = null;
    public ExpressParams expressParams = null;

    /**
     * Decides which field getParams returns; it is set only by the constructors.
     */
    public int paramType = VIDEO_PARAMS_TYPE;

    /**
     * Gives the same result as MMParamsInfo(VIDEO_PARAMS_TYPE): one VideoParams shared by
     * baseParams, faceParams and videoParams.
     */
    public MMParamsInfo() {
        videoParams = new VideoParams();
        baseParams = videoParams;
        faceParams = videoParams;
        paramType = VIDEO_PARAMS_TYPE;
    }

    /**
     * Builds only the object for the given type; for example, type 4 fills segmentationParams and
     * baseParams and leaves videoParams, faceParams, bodyLandmarkParams and expressParams null.
     */
    public MMParamsInfo(int type) {
       paramType = type;
       switch (type) {
           case VIDEO_PARAMS_TYPE:
               videoParams = new VideoParams();
               baseParams = videoParams;
               faceParams = videoParams;
               break;
           // FACE and BASIC types build the same FaceParams and differ only in which field
           // getParams reads, faceParams or baseParams, and both fields hold that same object.
           case FACE_PARAMS_TYPE:
               faceParams = new FaceParams();
               baseParams = faceParams;
               break;
           case BASIC_PARAMS_TYPE:
               faceParams = new FaceParams();
               baseParams = faceParams;
               break;
           case SEGMENT_PARAMS_TYPE:
               segmentationParams = new SegmentationParams();
               baseParams = segmentationParams;
               break;
           case BODY_PARAMS_TYPE:
               bodyLandmarkParams = new BodyLandmarkParams();
               baseParams = bodyLandmarkParams;
               break;
           case EXPRESS_PARAMS_TYPE:
               expressParams = new ExpressParams();
               baseParams = expressParams;
               break;
       }
    }

    /**
     * Returns the object built for paramType, or null for an unknown type; for VIDEO it is the
     * VideoParams, which is also baseParams.
     */
    public BaseParams getParams()
    {
        switch (paramType) {
            case VIDEO_PARAMS_TYPE:
                return videoParams;
            case FACE_PARAMS_TYPE:
                return faceParams;
            case BASIC_PARAMS_TYPE:
                return baseParams;
           case SEGMENT_PARAMS_TYPE:
               return segmentationParams;
            case BODY_PARAMS_TYPE:
               return bodyLandmarkParams;
            case EXPRESS_PARAMS_TYPE:
                return expressParams;
            default:
                return null;
        }
    }

    public BaseParams getBaseParams()
    {
        return baseParams;
    }

    public VideoParams getVideoParams()
    {
        return videoParams;
    }

    public FaceParams getFaceParams()
    {
        return faceParams;
    }

    public BodyLandmarkParams getBodyLandmarkParams()
    {
        return  bodyLandmarkParams;
    }

    public ExpressParams getExpressParams()
    {
        return  expressParams;
    }

    /**
     * The base setters and getters go through baseParams, so they work for every known type but
     * throw NullPointerException when the type was unknown and baseParams is null.
     */
    public void setRotateDegree(int rotate_degree_) {
        this.baseParams.rotate_degree_ = rotate_degree_;
    }

    public void setRestoreDegree(int restore_degree_) {
        this.baseParams.restore_degree_ = restore_degree_;
    }

    public void setFlipedShow(boolean fliped_show_) {
        this.baseParams.fliped_show_ = fliped_show_;
    }
    public  boolean isFlippedShow(){
        return this.baseParams.fliped_show_;
    }

    /**
     * The face setters below write through faceParams, which is non-null only for the VIDEO, FACE
     * and BASIC types; on any other type they throw NullPointerException.
     */
    public void setMaxFaces(int max_faces_) {
        this.faceParams.max_faces_ = max_faces_;
    }

    public void setKeypoints_stable_coef(float keypoints_stable_coef_) {
        this.faceParams.keypoints_stable_coef_ = keypoints_stable_coef_;
    }

    public void setPose_estimation_type(int pose_estimation_type_) {
        this.faceParams.pose_estimation_type_ = pose_estimation_type_;
    }

    public void setPose_stable_coef(float pose_stable_coef_) {
        this.faceParams.pose_stable_coef_ = pose_stable_coef_;
    }

    public void setDetect_single_frame(boolean detect_single_frame_) {
        this.faceParams.detect_single_frame_ = detect_single_frame_;
    }

    public void setImage_quality_controller(boolean image_quality_controller_) {
        this.faceParams.image_quality_controller_ = image_quality_controller_;
    }

    public void setUse_npd(boolean use_npd_) {
        this.faceParams.use_npd_ = use_npd_;
    }

    public void setMouth_sg(boolean mouth_sg) {
        this.faceParams.mouth_sg = mouth_sg;
    }

    public void setUse_mix(boolean use_mix_) {
        this.faceParams.use_mix_ = use_mix_;
    }

    public void setNpdAccelerate(boolean npd_accelerate_) {
        this.faceParams.npd_accelerate_ = npd_accelerate_;
    }

    public void setAsynchronousFaceDetect(boolean asynchronous_face_detect_) {
        this.faceParams.asynchronous_face_detect_ = asynchronous_face_detect_;
    }

    /**
     * Only the first three values are used, and a null or shorter array leaves the held angles
     * unchanged. The held array is reused when it already has at least three slots; otherwise a
     * new float[3] replaces it.
     */
    public void setConstraintEulerAngles(float[] constraint_euler_angles_){
        if(constraint_euler_angles_ == null ||  constraint_euler_angles_.length < 3 )
            return ;
        if (this.faceParams.constraint_euler_angles_ == null || this.faceParams.constraint_euler_angles_.length < 3 ){
            this.faceParams.constraint_euler_angles_ = new float[3];
        }
        // The three angles go into the held array, so later changes to the caller's array do not
        // reach the params.
        for (int i = 0; i < 3; i++) {
            this.faceParams.constraint_euler_angles_[i] = constraint_euler_angles_[i];
        }
    }

    public void setFeatureStrict(boolean feature_strict_) {
        this.faceParams.feature_strict_ = feature_strict_;
    }

    public void setSaveFeaturesVersion(int save_features_version_) {
        this.faceParams.save_features_version_ = save_features_version_;
    }

    public void setSupperStableMode(boolean supper_stable_mode_) {
        this.faceParams.supper_stable_mode_ = supper_stable_mode_;
    }

    public void setFov(double fov_) {
        this.faceParams.fov_ = fov_;
    }
    public void setzFar(double zFar_) {
        this.faceParams.zFar_ = zFar_;
    }
    public void setzNear(double zNear_) {
        this.faceParams.zNear_ = zNear_;
    }

    public void setSaveFeatures(boolean save_features_) {
        this.faceParams.save_features_ = save_features_;
    }
    public void setAsynchronousSaveFeatures(boolean asynchronous_save_features_) {
        this.faceParams.asynchronous_save_features_ = asynchronous_save_features_;
    }
    public void setFaceDetectDebugOn(boolean debug_on_) {
        this.faceParams.debug_on_ = debug_on_;
    }

    public void setDebugOutput(String debug_output_) {
        this.faceParams.debug_output_ = debug_output_;
    }

    /**
     * From here the video setters need a VIDEO instance, since videoParams is null for every other
     * type.
     */
    public void setExpressionSwitch(boolean expression_switch_) {
        this.videoParams.expression_switch_ = expression_switch_;
    }

    public void setEyeClassifySwitch(boolean eye_classify_switch_) {
        this.videoParams.eye_classify_switch_ = eye_classify_switch_;
    }

    public void setBeautySwitch(boolean beauty_switch_) {
        this.videoParams.beauty_switch_ = beauty_switch_;
    }

    public void setWarpType(int warp_type_) {
        this.videoParams.warp_type_ = warp_type_;
    }

    public void setMultifacesSwitch(boolean multifaces_switch_) {
        this.videoParams.multifaces_switch_ = multifaces_switch_;
    }

    public void setWarpLevel1(float warp_level1_) {
        this.videoParams.warp_level1_ = warp_level1_;
    }

    public void setWarpLevel2(float warp_level2_) {
        this.videoParams.warp_level2_ = warp_level2_;
    }
    /**
     * The group object is stored by reference, so later edits the caller makes to it show through
     * in these params.
     */
    public void setWarpLevelGroup(XCameraWarpLevelParams warp_level_group_) {
        this.videoParams.warp_level_group_ = warp_level_group_;
    }
    public void setSkinSwitch(boolean skin_switch_){
        this.videoParams.skin_switch_ = skin_switch_;
    }

    public void setFaceWarpGradualSwitch(boolean face_warp_gradual_switch_) {
        this.videoParams.face_warp_gradual_switch_ = face_warp_gradual_switch_;
    }

    public void setFaceWarpGradualThresh(int face_warp_gradual_thresh_) {
        this.videoParams.face_warp_gradual_thresh_ = face_warp_gradual_thresh_;
    }

    /**
     * The segmentation setters, and setSegmentVideoMode further down, need SEGMENT_PARAMS_TYPE,
     * since segmentationParams is null otherwise.
     */
    public void setReset(boolean reset_) {
        this.segmentationParams.reset_ = reset_;
    }

    public void setSegmentDebugOn(boolean debug_on_) {
        this.segmentationParams.debug_on_ = debug_on_;
    }

    /**body land*/
    public void setBodyLandDebugOn(boolean debug_on_) {
        // Unlike setUseTracking and setBodyLandDetectSingleFrame, the two debug setters do not
        // check for null, so they need BODY_PARAMS_TYPE.
        this.bodyLandmarkParams.debug_on_ = debug_on_;
    }

    public void setBodylandDebugOutput(String debug_output) {
        this.bodyLandmarkParams.debug_output_ = debug_output;
    }

    /**
     * Does nothing when the instance was not built with BODY_PARAMS_TYPE, because
     * bodyLandmarkParams is then null.
     */
    public void setUseTracking(boolean use_tracking_){
        if(bodyLandmarkParams!=null){
            bodyLandmarkParams.use_tracking_ = use_tracking_;
        }
    }

    /**
     * Both express setters store the caller's 2D arrays by reference and need EXPRESS_PARAMS_TYPE.
     */
    public void setOriginFaceRects(float[][] orig_face_rect_) {
        this.expressParams.orig_face_rect_ = orig_face_rect_;
    }

    public void setOriginLandmarks96(float[][] origin_landmarks96_) {
        this.expressParams.origin_landmarks96_ = origin_landmarks96_;
    }

    public void setBodyLandDetectSingleFrame(boolean detect_single_frame_) {
        if(bodyLandmarkParams!=null){
            this.bodyLandmarkParams.detect_single_frame_ = detect_single_frame_;
        }
        
    }

    public void setFaceAlignmentVersion(int face_alignment_version_) {
        this.videoParams.face_alignment_version_ = face_alignment_version_;
    }

    /**
     * The rotate and restore degrees read back what setRotateDegree and setRestoreDegree stored,
     * since all four use baseParams.
     */
    public int getRotateDegree() {
        return this.baseParams.rotate_degree_;
    }

    public int getRestoreDegree() {
        return this.baseParams.restore_degree_;
    }

    /**
     * Writes the pose type through videoParams, so it needs a VIDEO instance, whereas
     * setPose_estimation_type goes through faceParams and also accepts the FACE and BASIC types.
     */
    public void setPoseEstimationType(int pose_estimation_type_) {
        this.videoParams.pose_estimation_type_ = pose_estimation_type_;

    }

    /**
     * The frame skip value goes unchanged into videoParams; no range is checked here.
     */
    public void setFrameSkip(int video_processor_frame_skip_) {
        this.videoParams.video_processor_frame_skip_ = video_processor_frame_skip_;
    }

    /**
     * Business type and scale factor are base fields, so any known type accepts them.
     */
    public void setBusinessType(int business_type_){
        this.baseParams.business_type_ = business_type_;
    }

    public void setScaleFactor(float scale_factor_){
        this.baseParams.scale_factor_ = scale_factor_;
    }

    public void setSegmentVideoMode(boolean video_mode_) {
        this.segmentationParams.video_mode_ = video_mode_;
    }
}
