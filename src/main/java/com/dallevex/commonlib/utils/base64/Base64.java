/*
 * Converts between bytes and Base64 text. encode maps each group of up to three bytes to four
 * characters of Shared.chars and pads short groups with Shared.pad. decode looks each input byte
 * up in a reverse table filled once by the static block, collects the 6-bit values, and regroups
 * every four of them into three bytes. The String overloads wrap both directions with UTF-8
 * conversion.
 */
package com.dallevex.commonlib.utils.base64;

import java.io.UnsupportedEncodingException;

/**
 * Standard Base64 (RFC 4648 alphabet of Shared.chars, '=' padding) without line breaks. The
 * String forms encode and decode UTF-8 text. Decoding skips characters outside the alphabet, such
 * as line breaks, and accepts missing padding.
 */
public class Base64 {

    private static final String UTF_8 = "UTF-8";
    /**
     * Reverse lookup indexed by character code below 128. A value of -1 marks a code outside the
     * alphabet, so decode can skip it.
     */
    private static final int[] DECODE_TABLE = new int[128];

    static {
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 0; i < Shared.chars.length(); i++) {
            DECODE_TABLE[Shared.chars.charAt(i)] = i;
        }
    }

    private Base64() {
    }

    public static char[] encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // Every started three-byte group yields four characters, so 5 bytes give (5 + 2) / 3 * 4 =
        // 8.
        char[] out = new char[(data.length + 2) / 3 * 4];
        int o = 0;
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xFF;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xFF : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xFF : 0;
            out[o++] = Shared.chars.charAt(b0 >>> 2);
            out[o++] = Shared.chars.charAt(((b0 & 0x03) << 4) | (b1 >>> 4));
            // Missing bytes of the last group are zero in b1 and b2, and their output positions
            // become padding: one trailing byte gives two characters and then two pads.
            out[o++] = i + 1 < data.length ? Shared.chars.charAt(((b1 & 0x0F) << 2) | (b2 >>> 6)) : Shared.pad;
            out[o++] = i + 2 < data.length ? Shared.chars.charAt(b2 & 0x3F) : Shared.pad;
        }
        return out;
    }

    public static byte[] decode(byte[] data) {
        if (data == null) {
            return null;
        }
        int[] sextets = new int[data.length];
        int count = 0;
        for (byte b : data) {
            int c = b & 0xFF;
            // Everything from the first pad onward is ignored.
            if (c == Shared.pad) {
                break;
            }
            if (c < DECODE_TABLE.length && DECODE_TABLE[c] >= 0) {
                sextets[count++] = DECODE_TABLE[c];
            }
        }
        // Each full group of four sextets makes three bytes, and a tail of two or three sextets
        // makes one or two bytes. For example, 6 sextets give 4 bytes.
        byte[] out = new byte[count * 3 / 4];
        int o = 0;
        // A group needs at least two sextets to produce even one byte, so a lone trailing sextet
        // is dropped.
        for (int i = 0; i + 1 < count; i += 4) {
            int s0 = sextets[i];
            int s1 = sextets[i + 1];
            out[o++] = (byte) ((s0 << 2) | (s1 >>> 4));
            if (i + 2 < count) {
                int s2 = sextets[i + 2];
                out[o++] = (byte) (((s1 & 0x0F) << 4) | (s2 >>> 2));
                if (i + 3 < count) {
                    out[o++] = (byte) (((s2 & 0x03) << 6) | sextets[i + 3]);
                }
            }
        }
        if (o == out.length) {
            return out;
        }
        byte[] trimmed = new byte[o];
        System.arraycopy(out, 0, trimmed, 0, o);
        return trimmed;
    }

    /**
     * Base64 of the UTF-8 bytes of the text.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // The named-charset getBytes declares UnsupportedEncodingException. Every Java
            // platform must support UTF-8, so the exception is only rethrown unchecked.
            return new String(encode(text.getBytes(UTF_8)));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The UTF-8 text whose Base64 is given.
     */
    public static String decode(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            return new String(decode(base64.getBytes(UTF_8)), UTF_8);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
