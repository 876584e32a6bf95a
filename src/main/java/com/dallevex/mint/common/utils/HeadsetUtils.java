/*
 * Reports whether audio is going to a headset by asking the system AudioManager, taken from the
 * shared context ArkValue.gContext. It first checks for a wired headset and then scans output
 * devices for a Bluetooth A2DP device.
 */
package com.dallevex.mint.common.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.duowan.auk.ArkValue;
import com.duowan.auk.util.L;

public class HeadsetUtils {

    private static String TAG = "HeadSetUtils";

    public static boolean isHeadSetConnected() {
        // The check short-circuits, so the device scan runs only when no wired headset is
        // reported.
        return isWireHeadSetConnected() || isWirelessHeadSetConnected();
    }

    public static boolean isWireHeadSetConnected() {
        boolean bRet = false;
        AudioManager audioManager = (AudioManager) ArkValue.gContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            bRet = audioManager.isWiredHeadsetOn();
            // Logs only when an AudioManager was obtained; without one the method quietly returns
            // false.
            L.info(TAG, "isWireHeadSetConnected:" + bRet);
        }
        return bRet;
    }

    public static boolean isWirelessHeadSetConnected() {
        boolean bRet = false;
        final AudioManager audioMgr = (AudioManager) ArkValue.gContext.getSystemService(Context.AUDIO_SERVICE);
        // getDevices needs API 23, so on older releases, or without an AudioManager, the result is
        // false. Only TYPE_BLUETOOTH_A2DP outputs are matched.
        if (android.os.Build.VERSION.SDK_INT >= 23 && audioMgr != null) {
            AudioDeviceInfo[] adi = audioMgr.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : adi) {
                if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    bRet = true;
                    L.info(TAG, "isWirelessHeadSetConnected:" + bRet);
                    // Returns on the first A2DP match and skips the rest of the scan.
                    return bRet;
                }
            }
        }
        L.info(TAG, "isWirelessHeadSetConnected:" + bRet);
        return bRet;
    }
}
