package com.mm.beauty.config2

/**
 * 轮廓整容
 */
enum class MicroFeature(val flag: Int) {
    /**
     * Twenty-one distinct bits, from 0x1 up to 0x100000 (bit 20), so all of them fit in one Int
     * mask.
     */
    FEATURE_MICRO_FACEWIDTH(0x1),// "脸型（脸宽）"
    FEATURE_MICRO_JAWSHAP(0x2),// "下颚塑形"
    FEATURE_MICRO_SHORTENFACE(0x4),// "面庞变短"
    FEATURE_MICRO_FOREHEAD(0x8),// "额头"
    FEATURE_MICRO_CHINLENGTH(0x10),// "下巴长度"
    FEATURE_MICRO_CHEEKBONEWIDTH(0x20),// "颧骨宽度"
    FEATURE_MICRO_JAW_WIDTH(0x40),// "下颚角宽度"
    FEATURE_MICRO_NOSEWIDTH(0x80),// "鼻头宽度"
    FEATURE_MICRO_NOSESIZE(0x100),// "鼻孔大小"
    FEATURE_MICRO_NOSELIFT(0x200),// "鼻头抬起"
    FEATURE_MICRO_NOSERIDGEWIDTH(0x400),// "鼻脊宽度"
    FEATURE_MICRO_NOSETIPZISE(0x800),// "鼻尖大小"
    FEATURE_MICRO_EYETILT(0x1000),// "眼睛倾斜"
    FEATURE_MICRO_EYEDISTANCE(0x2000),// "眼间距"
    FEATURE_MICRO_EYEHEIGHT(0x4000),// "眼高"
    FEATURE_MICRO_LTHICKNESS(0x8000),// "嘴唇厚度"
    FEATURE_MICRO_MOUTHSIZE(0x10000),// "口部大小"
    FEATURE_MICRO_NASOLABIAFOLDASEA(0x20000),// "法令纹浅"
    FEATURE_MICRO_SKIN_SMOOTHING_EYES(0x40000),//"磨眼皮"
    FEATURE_MICRO_EYEBRIGHTEN(0x80000),//"亮眼",
    FEATURE_MICRO_TEETHWHITEN(0x100000),      //"美牙",
}
