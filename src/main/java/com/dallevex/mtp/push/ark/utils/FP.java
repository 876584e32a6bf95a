/*
 * Tells whether a character sequence is null or has no characters.
 */
package com.dallevex.mtp.push.ark.utils;

public class FP {

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
