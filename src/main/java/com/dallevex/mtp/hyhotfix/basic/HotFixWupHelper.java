/*
 * Builds the two request objects for the patch server from a user id, app and device data and
 * Android Build fields.
 */
package com.dallevex.mtp.hyhotfix.basic;

import android.content.Context;
import android.os.Build;

import com.dallevex.mtp.hyhotfix.HUYA.GetDynamicConfigHotFixUpdateInfoReq;
import com.dallevex.mtp.hyhotfix.jce.ReportMobileUpdateResultReq;
import com.dallevex.mtp.hyhotfix.jce.UserId;
import com.dallevex.mtp.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A raw Map holds the mobile info, so unchecked warnings are suppressed.
 */
@SuppressWarnings("unchecked")
class HotFixWupHelper {
    /**
     * Device and version details go into a string map. A null imei is sent as "0", and isXposed is
     * sent as "true" or "false". The platform is read from HotFixSdk.getInstance(), so the SDK
     * must already be installed.
     */
    static GetDynamicConfigHotFixUpdateInfoReq makeGetDynamicConfigHotFixUpdateInfoReq(UserId userId, String imei, boolean isXposed,
                                                                                       String mVersionCode, String mHotFixVersionCode) {
        GetDynamicConfigHotFixUpdateInfoReq req = new GetDynamicConfigHotFixUpdateInfoReq();
        req.setTId(userId);
        Map systemMobileInfo = new HashMap();
        systemMobileInfo.put("platform", HotFixSdk.getInstance().platform);
        systemMobileInfo.put("android_version", Integer.toString(Build.VERSION.SDK_INT));
        systemMobileInfo.put("android_product", Build.PRODUCT);
        systemMobileInfo.put("android_brand", Build.BRAND);
        systemMobileInfo.put("android_manu", Build.MANUFACTURER);
        systemMobileInfo.put("android_model", Build.MODEL);
        systemMobileInfo.put("android_release", Build.VERSION.RELEASE);
        systemMobileInfo.put("adr_dsp", Build.DISPLAY);
        systemMobileInfo.put("android_app_version", mVersionCode);
        systemMobileInfo.put("deviceId", imei == null ? "0" : imei);
        systemMobileInfo.put("android_hotfix_ver", mHotFixVersionCode);
        systemMobileInfo.put("xp", Boolean.toString(isXposed));
        req.setMSystemMobileInfo(systemMobileInfo);
        return req;
    }

    /**
     * Joins model, OS release and DeviceUtils.getImei with "&" into one string. For example, model
     * X on release 10 with IMEI 123 gives "X&10&123".
     */
    static ReportMobileUpdateResultReq makeReportMobileUpdateResultReq(final Context context, UserId userId, int ruleId, int type) {
        ReportMobileUpdateResultReq req = new ReportMobileUpdateResultReq();
        req.setTId(userId);
        req.setIRuleId(ruleId);
        req.setIType(type);
        req.setSSystemMobileInfo(String.format("%s&%s&%s", Build.MODEL, Build.VERSION.RELEASE, DeviceUtils.getImei(context)));
        return req;
    }
}
