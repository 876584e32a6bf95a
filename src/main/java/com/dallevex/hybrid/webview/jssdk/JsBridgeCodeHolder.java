/*
 * Loads the bundled JS bridge script from a raw resource once, caches its bytes in a static field,
 * and gives each caller a fresh stream over those bytes.
 */
package com.dallevex.hybrid.webview.jssdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dallevex.hybrid.webview.R;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsBridgeCodeHolder {

    private static volatile byte[] sJsBridgeData;

    /**
     * 获取JS代码
     */
    public static InputStream getJsCode(@NonNull Context context) {
        // Double-checked locking. The volatile field makes the array visible to other threads once
        // it is assigned, so the resource is read only once per process.
        if (sJsBridgeData == null) {
            synchronized (JsBridgeCodeHolder.class) {
                if (sJsBridgeData == null) {
                    String content = readJsBridgeSdk(context);
                    sJsBridgeData = content.getBytes();
                }
            }
        }
        // A new stream per call means readers don't share a read position. The cached byte array
        // itself is shared.
        return new ByteArrayInputStream(sJsBridgeData);
    }

    /**
     * 读取本地JS代码
     */
    private static String readJsBridgeSdk(@NonNull Context context) {
        int lenght;
        String result = "";
        InputStream in = null;
        byte[] buffer;
        int count;
        try {
            in = context.getResources().openRawResource(R.raw.jsbridge);
            lenght = in.available();
            buffer = new byte[lenght];
            count = in.read(buffer);
            if (count != lenght) {
                WebLog.error("JsCodeHolder", "count != lenght");
            }
            result = new String(buffer, "UTF-8");
        } catch (Exception e) {
            WebLog.error("JsCodeHolder", "e: %s", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        // If reading fails, the result stays empty, and getJsCode caches that empty array with no
        // later retry.
        return result;
    }
}
