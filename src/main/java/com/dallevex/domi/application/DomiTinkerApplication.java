/*
 * Tinker loader entry that names DomiApplicationLike as the class holding the real application
 * logic, and logs every outgoing broadcast.
 */
package com.dallevex.domi.application;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.tencent.tinker.loader.app.TinkerApplication;

public class DomiTinkerApplication extends TinkerApplication {

    public DomiTinkerApplication() {
        super(15, "com.dallevex.domi.application.DomiApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        // Logs each broadcast's action, then sends the intent on unchanged.
        Log.d("TinkerApp", "send broadcast " + intent.getAction());
        super.sendBroadcast(intent);
    }

    @Override
    public ComponentName startService(Intent service) {
        // Exceptions from starting a service are printed and swallowed, and callers then get
        // null back.
        try {
            return super.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
