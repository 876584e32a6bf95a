/*
 * Prefixes a raw AAC frame with a 7-byte ADTS header (no CRC), giving a standalone ADTS frame.
 * addAdtsTo computes the full length, refreshes this instance's header buffer via updateAdtsData,
 * and then copies the header and the payload into a new array.
 */
package com.dallevex.mint.encode.api.audio;

import android.util.Log;

import java.util.Locale;

/**
 * {@hide}
 * @hide
 */
public class AdtsPacket  {

    private final static String TAG = "AdtsPacket";
    private final static int ADTS_LENGTH = 7; // ADTS doesn't contain CRC
    private byte[] mAdtsData = new byte[ADTS_LENGTH];
    public AdtsPacket(){
    }

    //fillframelength(frameLength) 是frameLength+7
    public void updateAdtsData(int fullFrameLength){
        mAdtsData[0] = (byte) 0xFF;
        mAdtsData[1] = (byte) 0xf1;
        mAdtsData[2] = (byte) 0x50;
        // The full length fills a 13-bit field: the top 2 bits go in byte 3, the next 8 in byte 4,
        // and the low 3 in the top of byte 5. For 371 bytes this gives 0x80, 0x2E and 0x7F.
        // Lengths must stay below 8192 to fit.
        mAdtsData[3] = (byte) (0x80 + (fullFrameLength >> 11));
        mAdtsData[4] = (byte) ((fullFrameLength >> 3) & 0xff);
        mAdtsData[5] = (byte) (((fullFrameLength & 0x7) << 5) + 0x1f);
        mAdtsData[6] = (byte) 0xfc;
        Log.d(TAG, String.format(Locale.US, "audio adts=[%d, %d, %d, %d, %d, %d, %d]",
                mAdtsData[0] & 0xff, mAdtsData[1] & 0xff, mAdtsData[2] & 0xff,
                mAdtsData[3] & 0xff, mAdtsData[4] & 0xff, mAdtsData[5] & 0xff, mAdtsData[6] & 0xff));
    }

    //data 需要原始数据
    public byte[] addAdtsTo(byte[] data, int len){
        // len bytes are taken from the start of data; the header adds 7 to the length.
        int fullFrameLength = ADTS_LENGTH + len;
        updateAdtsData(fullFrameLength);
        byte[] result = new byte[fullFrameLength];
        System.arraycopy(mAdtsData, 0, result, 0, mAdtsData.length);
        System.arraycopy(data, 0, result, mAdtsData.length, len);
        return result;
    }
}
