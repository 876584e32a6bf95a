/*
 * Plays sounds for a native audio controller: process pulls a batch of BKAudioCommand objects from
 * the native side and applies each one to a MediaPlayer kept per handle in a map, creating and
 * preparing a player on its first play. Each process call handles one batch. Players leave the map
 * when they complete or are stopped, and release destroys the native object along with every
 * remaining player.
 */
package com.dallevex.beautykit;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HBKAudioPlayer implements MediaPlayer.OnCompletionListener {
    private long nativePlayerPtr = 0;
    /**
     * Maps handle to player; an entry exists only for a player that prepared successfully and has
     * not yet completed or been stopped.
     */
    private Map<Integer, MediaPlayer> audioPlayersMap;

    public HBKAudioPlayer() {
        nativePlayerPtr = Init();
        audioPlayersMap = new HashMap<Integer, MediaPlayer>();
    }

    long getNativePlayerPtr() {
        return nativePlayerPtr;
    }

    public void process() {
        ArrayList<BKAudioCommand> commands = GetCommands(nativePlayerPtr);
        if(null == commands) {
            return;
        }

        for(BKAudioCommand command : commands) {
            if(command.getAction() == 1) {
                MediaPlayer audioPlayer = null;

                // A known handle resumes its player with start, while a new handle gets a player
                // prepared synchronously from the file path.
                if(audioPlayersMap.containsKey(command.getHandle())) {
                    audioPlayer = audioPlayersMap.get(command.getHandle());
                }else {
                    audioPlayer = new MediaPlayer();
                    audioPlayer.setOnCompletionListener(this);
                    try {
                        audioPlayer.setDataSource(command.getAudioFilePath());
                        // Any negative count loops forever, and zero or positive counts play once,
                        // e.g. 3 still plays one time because the count is used nowhere else.
                        audioPlayer.setLooping(command.getLoopCount() < 0);
                        audioPlayer.prepare();
                        // The player is added only after prepare succeeds, so a bad file leaves no
                        // entry and the next play for that handle tries again.
                        audioPlayersMap.put(command.getHandle(), audioPlayer);
                    }catch (IOException e) {
                        e.printStackTrace();
                        // The failed player is released and nulled so that start below is skipped.
                        audioPlayer.release();
                        audioPlayer = null;
                    }
                }
                if (null != audioPlayer) {
                    audioPlayer.start();
                }
            }else if(command.getAction() == 2) {
                if(audioPlayersMap.containsKey(command.getHandle())) {
                    MediaPlayer audioPlayer = audioPlayersMap.get(command.getHandle());
                    audioPlayer.pause();
                }
            }else if(command.getAction() == 3) {
                if(audioPlayersMap.containsKey(command.getHandle())) {
                    MediaPlayer audioPlayer = audioPlayersMap.get(command.getHandle());
                    audioPlayer.release();
                    audioPlayersMap.remove(command.getHandle());
                }
            }
        }
    }

    public void release() {
        // The native side is destroyed first, then every player still in the map is released.
        Destroy(nativePlayerPtr);

        Iterator iter = audioPlayersMap.values().iterator();
        while (iter.hasNext()) {
            MediaPlayer item = (MediaPlayer)iter.next();
            item.release();
        }
        audioPlayersMap.clear();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The map is keyed by handle, not player, so the key is found by identity with a linear
        // scan; removal waits until after the loop so the key set is not changed during iteration.
        Integer needRemoveKey = null;
        for(Integer integer: audioPlayersMap.keySet()) {
            if(audioPlayersMap.get(integer) == mediaPlayer) {
                needRemoveKey = integer;
                break;
            }
        }

        // Only a player still in the map is released here, so one already released by action 3 is
        // not released a second time.
        if(null != needRemoveKey) {
            audioPlayersMap.remove(needRemoveKey);
            mediaPlayer.release();
        }
    }

    private native long Init();
    private native ArrayList<BKAudioCommand> GetCommands(long ptr);
    private native void Destroy(long ptr);
}
