/*
 * Applies a repeating-key XOR to bytes and uses Base64 as the text form. encrypt XORs the UTF-8
 * bytes of the input and then Base64-encodes them. decrypt Base64-decodes and then XORs back. Both
 * walk the bytes from last to first with the same key cycle, so decrypting with the same key
 * restores the original text.
 */
package com.dallevex.commonlib.utils.base64;

import java.io.UnsupportedEncodingException;

public class Base64DecodeUtil {

    public static String decrypt(String strIn, String strPwd) {
        try {
            byte[] textData = Base64.decode(strIn.getBytes());
            byte[] data = new byte[textData.length];
            byte[] pwdData = strPwd.getBytes();
            // Key byte 0 pairs with the last data byte. With 5 data bytes and a 2-byte key,
            // positions 4,3,2,1,0 use key bytes 0,1,0,1,0.
            for (int i = textData.length - 1, j = 0; i >= 0; i--) {
                data[i] = (byte) (textData[i] ^ pwdData[j]);
                if (++j == pwdData.length) {
                    j = 0;
                }
            }
            return new String(data, "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null argument or an empty key (reading pwdData[0] fails) ends here with null after the
        // trace is printed.
        return null;
    }

    public static String encrypt(String strIn, String strPwd) {
        try {
            byte[] textData = strIn.getBytes("utf-8");
            byte[] data = new byte[textData.length];
            byte[] pwdData = strPwd.getBytes();
            for (int i = textData.length - 1, j = 0; i >= 0; i--) {
                data[i] = (byte) (textData[i] ^ pwdData[j]);
                if (++j == pwdData.length) {
                    j = 0;
                }
            }
            return new String(Base64.encode(data));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
