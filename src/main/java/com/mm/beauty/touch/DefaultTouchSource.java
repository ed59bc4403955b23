/*
 * Final, empty implementation of the member-less TouchSource interface.
 */
package com.mm.beauty.touch;

public final class DefaultTouchSource implements TouchSource {
}
