package com.dorviria.mcamera.mask.bean;

/**
 * 缩放操作的参考区域 (AbsolutePosition.center). No code reads its contents, so it holds none.
 */
public class ObjectRegion {
}
