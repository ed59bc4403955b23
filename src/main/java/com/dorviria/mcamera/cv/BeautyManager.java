/*
 * Holds a shared BeautyManager in a nested holder, with a public processor, an enabled flag that
 * starts false and a path list with initial capacity two.
 */
package com.dorviria.mcamera.cv;

import com.welnotec.beauty.BeautyProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 美白美颜处理类
 */
public final class BeautyManager {

  public BeautyProcessor processor;
  public boolean enabled = false;

  public BeautyManager() {
  }

  public static final class BeautyManagerHolder {
    public static final BeautyManager instance = new BeautyManager();

    public static BeautyManager get() {
      return instance;
    }
  }

  public List<String> paths = new ArrayList<>(2);
}
