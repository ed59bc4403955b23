/*
 * Empty interface that DefaultTouchSource implements.
 */
package com.mm.beauty.touch;

public interface TouchSource {
}
