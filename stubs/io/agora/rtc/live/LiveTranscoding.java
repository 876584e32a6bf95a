// Stand-in for the old Agora SDK (io.agora.rtc, not served by any registry): the CDN mix layout handed to RtcEngine.setLiveTranscoding.
package io.agora.rtc.live;

import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;

public class LiveTranscoding {

    public enum VideoCodecProfileType {
        HIGH
    }

    public enum AudioSampleRateType {
        TYPE_44100
    }

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha = 1;
        public int audioChannel;
    }

    /**
     * Sizes, rates, GOP and audio channels start at 0 here, not at the usable defaults Agora's
     * class sets.
     */
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public int videoGop;
    public boolean lowLatency;
    public VideoCodecProfileType videoCodecProfile = VideoCodecProfileType.HIGH;
    public AudioSampleRateType audioSampleRate = AudioSampleRateType.TYPE_44100;
    public int audioBitrate;
    public int audioChannels;
    public AgoraImage backgroundImage;
    public int userCount;
    private ArrayList<TranscodingUser> mUsers = new ArrayList<>();

    public void setUsers(ArrayList<TranscodingUser> users) {
        mUsers = users == null ? new ArrayList<TranscodingUser>() : new ArrayList<>(users);
        userCount = mUsers.size();
    }
}
