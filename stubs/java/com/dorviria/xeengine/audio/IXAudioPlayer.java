/*
 * Stand-in for the render engine library's IXAudioPlayer (an audio player the app may give the
 * engine), which cannot be had here. Only its type is used.
 */
package com.dorviria.xeengine.audio;

public interface IXAudioPlayer {
}
