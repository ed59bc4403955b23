/*
 * Face-detection single-line filter group tagged with the FeatureMarker interface.
 */
package com.mm.beauty.filter

import com.dorviria.mcamera.mask.FaceDetectSingleLineGroup
import com.mm.beauty.feature.FeatureMarker
import project.android.imageprocessing.filter.BasicFilter

class FaceDetectFilterGroup(filters: List<BasicFilter>) :
	FaceDetectSingleLineGroup(filters), FeatureMarker
