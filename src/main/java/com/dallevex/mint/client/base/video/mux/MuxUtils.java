package com.dallevex.mint.client.base.video.mux;

/**
 * Byte helpers of the video muxes.
 */
public class MuxUtils {

    /** The Annex B start code put before each NAL unit. */
    public static final byte[] START_CODE = {0x00, 0x00, 0x00, 0x01};

    /** The parts one after another in a new array; null parts are skipped. */
    public static byte[] composeData(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            if (part != null) {
                length += part.length;
            }
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            if (part != null) {
                System.arraycopy(part, 0, result, offset, part.length);
                offset += part.length;
            }
        }
        return result;
    }
}
