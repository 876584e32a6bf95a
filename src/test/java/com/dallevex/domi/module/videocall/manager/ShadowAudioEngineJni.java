package com.dallevex.domi.module.videocall.manager;

import com.dallevex.mint.capture.audio.AudioEngineJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the audio engine's native libraries (libaudiomedia, libhyaudiokit), which this JVM
 * host lacks, for every run (robolectric.properties): the class loads without them and Robolectric
 * makes its native methods do nothing, as an engine that captures silence would. Without it the
 * audio thread dies when a video room starts its stream and every later call into the stream fails,
 * so the Java side of the room (leaving, toggles) could not run on.
 */
@Implements(AudioEngineJni.class)
public class ShadowAudioEngineJni {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
