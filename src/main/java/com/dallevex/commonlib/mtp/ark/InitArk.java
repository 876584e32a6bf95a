/*
 * Sets Ark's static config path to domi/ark.config under the external storage root, then
 * initializes Ark with the application and -1.
 */
package com.dallevex.commonlib.mtp.ark;

import android.app.Application;
import android.os.Environment;

import com.duowan.ark.Ark;
import com.duowan.ark.ArkValue;

public class InitArk {

    public void init(Application application) {

        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        ArkValue.sArkConfigPath = path + "/domi/ark.config";
        Ark.init(application, -1);
    }
}
