/*
 * Holds the 64-character Base64 alphabet and '=' padding, visible only within this package.
 */
package com.dallevex.commonlib.utils.base64;

class Shared {

    static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    static char pad = '=';

}
