package com.dorviria.mcamera.mask.bean;

/**
 * 平举操作的参考视口 (AbsolutePosition.viewport). No code reads its contents, so it holds none.
 */
public class ViewPortProportion {
}
