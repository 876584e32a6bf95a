/*
 * Requests permanent audio focus on the music stream, asking other apps to stop playback. No
 * listener is passed, so later focus loss goes unobserved, and any failure is printed and ignored.
 */
package com.dallevex.commonlib.utils;

import android.content.Context;
import android.media.AudioManager;

import com.dallevex.commonlib.base.CommonApplication;

public class AudioFocusUtil {

    public static void requestAudioFocus(){
        try {
            AudioManager am = (AudioManager)CommonApplication.getContext()
                    .getSystemService(Context.AUDIO_SERVICE);
            //设置获取音量焦点- 抢占后台播放的音频源
            am.requestAudioFocus(null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
