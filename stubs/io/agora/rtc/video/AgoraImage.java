// Stand-in for the old Agora SDK (io.agora.rtc, not served by any registry): an image placed in a CDN mix.
package io.agora.rtc.video;

public class AgoraImage {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
}
