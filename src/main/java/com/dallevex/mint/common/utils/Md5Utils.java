/*
 * Hashes bytes with MD5 and spells the 16-byte digest as 32 lower-case hex digits.
 */
package com.dallevex.mint.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /** Lower-case hex MD5 of data. */
    public static String getMD5(byte[] data) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // The high nibble comes first; the 0xf mask drops sign extension, e.g. byte -93 (0xA3)
            // gives "a" then "3".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
