/*
 * Immutable audio request made of an action code, a player handle, a file path and a loop count,
 * fixed at construction and exposed only through getters.
 */
package com.dallevex.beautykit;

public class BKAudioCommand {
    private int action;
    private int handle;
    private String audioFilePath;
    /**
     * HBKAudioPlayer reads this only to choose looping, treating any negative value as loop
     * forever.
     */
    private int loopCount;

    public BKAudioCommand(int action, int handle, String audioFilePath, int loopCount) {
        this.action = action;
        this.handle = handle;
        this.audioFilePath = audioFilePath;
        this.loopCount = loopCount;
    }

    public int getAction() {
        return action;
    }

    public int getHandle() {
        return handle;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public int getLoopCount() {
        return loopCount;
    }

}
