/*
 * Adds nothing to TouchListener; the engine director exposes one of these as its event dispatcher.
 */
package com.mm.beauty.touch;

public interface GestureListener extends TouchListener {
}
