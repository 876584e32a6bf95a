/*
 * Helpers for H.264 byte streams that find Annex B start codes and rewrite start-code-delimited
 * NAL units as units prefixed with a 4-byte big-endian length. findStartCode matches both 4-byte
 * and 3-byte codes and returns data.length when it finds none. copyFlvData relies on that end
 * value to close the last unit.
 */
package com.dallevex.mint.common.utils;

import java.nio.ByteBuffer;

public class H264Helper {

    private  static  final byte[]mStartCode = new byte[]{0x0, 0x0, 0x0, 0x1};
    private  static  final byte[]mShortStartCode = new byte[]{0x0, 0x0, 0x1};

    /**
     * Scans backward for the last 4-byte start code only and returns its index; it returns -1 when
     * there is none or when the array is shorter than four bytes.
     */
    public static   int reverseFindStartCode(final  byte[]data)
    {
        for (int i =  data.length - 4 ;i >= 0; i --)
        {
            if( data[i]==mStartCode[0]  && data[i+1]==mStartCode[1] &&data[i+2]==mStartCode[2] && data[i+3] ==mStartCode[3]){
                return  i;
            }
        }
        return -1;
    }


    /**
     * Example: 00 00 00 01 65 AA 00 00 01 41 produces 00 00 00 02 65 AA 00 00 00 01 41 and returns
     * 11. Bytes before the first start code are not copied. dest must have room from offset for
     * the returned length.
     */
    public static int copyFlvData(byte[] dest, int offset, byte[] source) {
        int nalSize = 0;
        int i = findStartCode(source, 0);

        while (true) {
            // skip the zero bytes of the start code
            if (i < source.length && source[i] == 0x00) {
                i++;
                continue;
            }
            // skip the trailing 0x01 of the start code
            if (i < source.length) {
                i++;
            }

            // Reaching the end right after a start code ends the walk, so a trailing start code
            // adds no empty unit.
            if (i == source.length) {
                break;
            }

            int next = findStartCode(source, i);

            // next is either the following start code or source.length, so the last unit runs to
            // the end of the array.
            int nalu_size = next - i;

            // ByteBuffer writes big-endian by default, so a size of 2 becomes 00 00 00 02.
            byte[] ns = ByteBuffer.allocate(4).putInt(nalu_size).array();

            dest[nalSize + offset] = ns[0];
            dest[nalSize + 1 + offset] = ns[1];
            dest[nalSize + 2 + offset] = ns[2];
            dest[nalSize + 3 + offset] = ns[3];
            System.arraycopy(source, i, dest, nalSize + 4 + offset, nalu_size);

            nalSize = nalSize + nalu_size + 4;
            i = next;
        }
        return nalSize;
    }

    public static int findStartCode(byte[] data, int offset){

        for (int i = offset; i< data.length; i++) {
            // The 4-byte form is tested first, so the returned index points at the first of its
            // three zeros.
            if (i + 3 < data.length && data[i] == mStartCode[0] && data[i + 1] == mStartCode[1] && data[i + 2] == mStartCode[2] &&
                    data[i + 3] == mStartCode[3]) {
                return i;
            }else if (i + 2 < data.length && data[i] == mShortStartCode[0] && data[i+1] == mShortStartCode[1] && data[i+2] == mShortStartCode[2]){
                return i;
            }
        }
        return data.length;
    }

    /**
     * Returns the first 3-byte start code found from offset, or data.length when none is found.
     */
    public static int findLittleStartCode(byte[] data, int offset){
        for (int i = offset; i< data.length; i++) {
            if (i + 3 < data.length && data[i] == 0x00 && data[i + 1] == 0x00 && data[i + 2] == 0x00 &&
                    data[i + 3] == 0x01) {
                // skip four-byte start codes, only three-byte ones are returned
                i = i + 3;
            }else if (i + 2 < data.length && data[i] == 0x00 && data[i+1] == 0x00 && data[i+2] == 0x01){
                return i;
            }
        }
        return data.length;
    }
}
