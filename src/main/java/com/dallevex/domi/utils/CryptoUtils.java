/*
 * Hashes a string with MD5 or SHA-1 through MessageDigest and returns the digest as lowercase
 * hexadecimal, two characters per byte.
 */
package com.dallevex.domi.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Description
 *
 */

public class CryptoUtils {
    /**
     * md5加密
     *
     * @param src 加密字符串
     * @return
     * @throws NoSuchAlgorithmException
     */
    public static String md5(String src) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // The bytes come from the platform default charset, so hashes of non-ASCII text depend on
        // it.
        md5.update(src.getBytes());
        StringBuffer result = new StringBuffer();
        byte[] digest = md5.digest();
        for (int i = 0; i < digest.length; i++) {
            int val = ((int) digest[i]) & 0xff;
            // Integer.toHexString drops the leading zero, so byte values below 16 are padded: 0x0a
            // becomes "0a", not "a". This keeps the MD5 result at 32 characters.
            if (val < 16) {
                result.append("0");
            }
            result.append(Integer.toHexString(val));
        }
        return result.toString();

    }


    /**
     * sha1加密
     *
     * @param src 加密字符串
     * @return
     * @throws NoSuchAlgorithmException
     */
    public static String sha1(String src) throws NoSuchAlgorithmException {
        // Uses the same encoding as md5; the 20-byte digest gives 40 hex characters.
        MessageDigest md5 = MessageDigest.getInstance("SHA1");
        md5.update(src.getBytes());
        StringBuffer result = new StringBuffer();
        byte[] digest = md5.digest();
        for (int i = 0; i < digest.length; i++) {
            int val = ((int) digest[i]) & 0xff;
            if (val < 16) {
                result.append("0");
            }
            result.append(Integer.toHexString(val));
        }
        return result.toString();

    }
}
