/*
 * getKey Base64-decodes a fixed literal and XORs each char with 224, then caches the result in a
 * static field. If decoding throws, the cache stays null and the next call tries again.
 */
package com.dallevex.commonlib.utils;

import com.dallevex.commonlib.utils.base64.Base64;

public class KeyUtil {

	public static final int key = 224;

	public static String encode(String str) {
		char [] bytes = str.toCharArray();
		for(int i = 0 ;i < bytes.length;i++){
			// Applying XOR with the same key twice restores the input, so 'A' (65) becomes 161 and
			// then 65 again.
			bytes[i] = (char) (bytes[i] ^ key);
		}
		String encode = new String(bytes);
		return encode;
	}

	private static String cachedKey;

	public static String getKey(){
		if(cachedKey == null){
			try {
				cachedKey = encode(Base64.decode("wovCisOZwrTDlsKuwofCrMKZwqfCmsOQwoXCiMKTw5Y="));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cachedKey;
	}
}
