/*
 * Empty marker interface with no members; implementing it adds no behaviour.
 */
package com.mm.beauty.common;

public interface EngineMarker {
}
