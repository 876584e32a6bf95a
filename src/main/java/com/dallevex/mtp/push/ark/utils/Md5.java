/*
 * Hashes a file by streaming it through MessageDigest in 8192-byte blocks and turning the 16-byte
 * digest into hex text. A null path, a read error or a missing MD5 algorithm each give an empty
 * string.
 */
package com.dallevex.mtp.push.ark.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    /** MD5 of the file's contents as 32 lower-case hex digits; "" when it cannot be read. */
    public static String fileMd5(String filePath) {
        if (filePath == null) {
            return "";
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(filePath);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte gives two hex digits, high nibble first. Masking with 0xF drops the
                // sign bits of a negative byte, so the byte 0xA3 (-93) gives 'a' then '3'.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        } finally {
            // in stays null when opening the file fails, so only a stream that was opened gets
            // closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // already read
                }
            }
        }
    }
}
