/*
 * Turns raw SEI payloads into SeiBean lists, keeping only entries whose decoded text starts with
 * SEI_LAYOUT_TAG and splitting each into that prefix (tag) and the rest (content). The hard-decode
 * path reads one byte array that holds a record count followed by type/size/data records, decoding
 * every integer with bytesToInt. The soft-decode path reads SEI events that are already separated.
 * Null is returned for missing input, for an empty vector, or for a count below one; a non-null
 * list can still be empty when nothing matches.
 */
package com.dallevex.mint.common.huyasdk.player;

import android.util.Log;

import com.duowan.auk.util.L;
import com.dallevex.sdk.live.MediaEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class SeiHelper {
    public static final String TAG = SeiHelper.class.getSimpleName();
    /**
     * Matched as a plain string prefix; its length is also the split point between tag and
     * content.
     */
    public static final String SEI_LAYOUT_TAG = "HUYA:00000300:00000000000000xx:";
    public static final int SEI_DEFAULT_TAPE = 5;

    public static List<SeiBean> parseSeiByHardDecode(byte[] sei) {

        if (sei == null) {
            return null;
        }

        int type;
        int size;
        byte[] tagAndContentBytes;
        String tagAndContent;
        String tag;
        String content;
        SeiBean seiBean;

        List<SeiBean> seiBeans = null;

        int skipBytes = 0;
        try {
            // copyOfRange pads with zeros past the end of the array, so an input shorter than four
            // bytes reads as a count of 0 and returns null instead of throwing.
            byte[] lengthBytes = Arrays.copyOfRange(sei, skipBytes, skipBytes + 4);
            skipBytes += 4;
            int count = bytesToInt(lengthBytes, 0);
            // A count whose top byte has the high bit set decodes as negative and is rejected here
            // too.
            if (count < 1) {
                return null;
            }

            seiBeans = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                seiBean = new SeiBean();

                // Each record is a 4-byte type, a 4-byte size and then size bytes of text. For
                // example 01 00 00 00 | 05 00 00 00 | 03 00 00 00 | 'a' 'b' 'c' gives count 1,
                // type 5 and size 3.
                lengthBytes = Arrays.copyOfRange(sei, skipBytes, skipBytes + 4);
                skipBytes += 4;
                type = bytesToInt(lengthBytes, 0);

                lengthBytes = Arrays.copyOfRange(sei, skipBytes, skipBytes + 4);
                skipBytes += 4;
                size = bytesToInt(lengthBytes, 0);
                // A negative size makes copyOfRange throw, which ends the loop through the catch
                // below; a size past the end is zero-padded instead.
                tagAndContentBytes = Arrays.copyOfRange(sei, skipBytes, skipBytes + size);
                skipBytes += size;

                // Decoded with the platform default charset.
                tagAndContent = new String(tagAndContentBytes);
                Log.i(TAG, "parseSeiByHardDecode: seiTagAndContent = " + tagAndContent);
                // Records that do not match are still consumed, because skipBytes has already
                // moved past them.
                if (tagAndContent.length() > 0 && tagAndContent.startsWith(SEI_LAYOUT_TAG)) {

                    int tagLength = SEI_LAYOUT_TAG.length();
                    tag = tagAndContent.substring(0, tagLength);
                    content = tagAndContent.substring(tagLength);
                    Log.i(TAG, "parseSeiByHardDecode: seiContent = " + content);
                    seiBean.type = type;
                    seiBean.tag = tag;
                    seiBean.content = content;
                    seiBeans.add(seiBean);
                }
            }

        } catch (Exception e) {
            // On failure the entries parsed so far are still returned.
            L.error(TAG, "parseSeiByHardDecode exception:" + e.getMessage());
        } catch (OutOfMemoryError outOfMemoryError) {
            L.error(TAG, "parseSeiByHardDecode outOfMemoryError:" + outOfMemoryError.getMessage());
        }

        return seiBeans;
    }

    public static List<SeiBean> parseSeiBySoftDecode(Vector<MediaEvent.OneVideoSei> seis) {

        if (seis == null || seis.size() == 0) {
            return null;
        }

        List<MediaEvent.OneVideoSei> oneVideoSeis;
        String tagAndContent;
        String tag;
        String content;
        SeiBean seiBean;
        List<SeiBean> seiBeans = new ArrayList<>();
        oneVideoSeis = seis;
        for (MediaEvent.OneVideoSei oneVideoSei : oneVideoSeis) {
            // The try sits inside the loop, so one bad event is skipped and the remaining events
            // are still parsed.
            try {
                tagAndContent = new String(oneVideoSei.sei);
                Log.i(TAG, "parseSeiBySoftDecode: seiTagAndContent = " + tagAndContent);
                if (tagAndContent.length() > 0 && tagAndContent.startsWith(SEI_LAYOUT_TAG)) {
                    int tagLength = SEI_LAYOUT_TAG.length();
                    tag = tagAndContent.substring(0, tagLength);
                    content = tagAndContent.substring(tagLength);
                    Log.i(TAG, "parseSeiBySoftDecode: seiContent = " + content);
                    seiBean = new SeiBean();
                    seiBean.type = oneVideoSei.type;
                    seiBean.tag = tag;
                    seiBean.content = content;
                    seiBeans.add(seiBean);
                }
            } catch (Exception e) {
                L.error(TAG, "parseSeiBySoftDecode exception:" + e.getMessage());
            } catch (OutOfMemoryError outOfMemoryError) {
                L.error(TAG, "parseSeiBySoftDecode outOfMemoryError:" + outOfMemoryError.getMessage());
            }
        }

        return seiBeans;
    }

    /**
     * Reads four bytes little-endian from off, e.g. 05 00 00 00 gives 5 and 00 00 00 80 gives a
     * negative int; off + 3 must be inside the array.
     */
    public static int bytesToInt(byte[] bytes, int off) {
        int b3 = (bytes[off + 3] & 0xFF) << 24;
        int b2 = (bytes[off + 2] & 0xFF) << 16;
        int b1 = (bytes[off + 1] & 0xFF) << 8;
        int b0 = bytes[off] & 0xFF;
        return b3 | b2 | b1 | b0;
    }
}
