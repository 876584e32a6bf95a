/*
 * Declares the callback that receives web page load-time reports, together with the report entry
 * it carries. An entry starts with app version, OS level and device type, which are fixed once per
 * process, and takes the page URL in its constructor. Callers fill in its other fields. The entry
 * then flattens itself into a single map or into separate dimension and field maps.
 */
package com.dallevex.hybrid.webview.core;

import android.os.Build;
import android.text.TextUtils;

import com.dallevex.hybrid.webview.proguard.NoProguard;
import com.dallevex.hybrid.webview.report.performance.Performance;
import com.dallevex.mtp.api.MTPApi;

import java.util.HashMap;
import java.util.Map;

public interface ISDKEventHandler {

    void reportLoadTime(WebReportLoadTimeEntry entry);

    class WebReportLoadTimeEntry implements NoProguard {

        private static final String APP_VERSION;
        private static final String OS_VERSION;
        private static final String DEVICE_TYPE;

        static {
            String version = "0.0.0";
            String ENVVAR_VERSION = MTPApi.ENVVAR.getVersionName();

            if (!TextUtils.isEmpty(ENVVAR_VERSION)) {
                int firstIndexOf = ENVVAR_VERSION.indexOf('-');
                if (firstIndexOf != -1) {
                    ENVVAR_VERSION = ENVVAR_VERSION.substring(0, firstIndexOf);
                }
                version = ENVVAR_VERSION;
            }

            APP_VERSION = version + "." + MTPApi.ENVVAR.getHotFixVersionCode();
            OS_VERSION = String.valueOf(Build.VERSION.SDK_INT);
            DEVICE_TYPE = Build.BRAND + "_" + Build.MODEL;
        }
        public String           mAppVersion;
        public String           mOsVersion;
        public String           mDeviceType;
        public String           mUrl;

        public String           mErrorDesc;
        public String           mErrorCode;
        public String           mIsInnerLoad;
        public String           mLoadType;
        public String           mLoadRequestTime;
        public String           mInnerLoadTime;
        public String           mViewCreate;
        public String           mViewAppear;

        public Performance      mPerformance;


        /**
         * Only the URL and the three process-wide values are set here. The remaining fields stay
         * null until assigned, and unassigned ones go into the maps as null values, which HashMap
         * accepts.
         */
        public WebReportLoadTimeEntry(String url) {
            mAppVersion = APP_VERSION;
            mOsVersion = OS_VERSION;
            mDeviceType = DEVICE_TYPE;
            mErrorDesc = "";
            mUrl = url;
        }

        /**
         * Holds every key of dimensionsMap and fieldsMap. Performance entries go in last, so a
         * performance key equal to one of these overwrites it.
         */
        public Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("appversion", mAppVersion);
            map.put("osversion", mOsVersion);
            map.put("devicetype", mDeviceType);

            map.put("url", mUrl);
            map.put("errorcode", mErrorCode);
            map.put("isinnerload", mIsInnerLoad);
            map.put("loadtype", mLoadType);
            map.put("loadrequesttime", mLoadRequestTime);
            map.put("innerloadtime", mInnerLoadTime);
            map.put("viewcreate", mViewCreate);
            map.put("viewappear", mViewAppear);

            if (mPerformance != null) {
                map.putAll(mPerformance.toMap());
            }

            return map;
        }

        /**
         * Holds only the categorical keys, as strings; the timing values go in fieldsMap.
         */
        public Map<String, String> dimensionsMap() {
            Map<String, String> map = new HashMap<>();
            map.put("appversion", mAppVersion);
            map.put("osversion", mOsVersion);
            map.put("devicetype", mDeviceType);
            map.put("url", mUrl);

            map.put("errorcode", mErrorCode);
            map.put("isinnerload", mIsInnerLoad);
            map.put("loadtype", mLoadType);

            return map;
        }

        public Map<String, String> fieldsMap() {
            Map<String, String> map = new HashMap<>();
            map.put("loadrequesttime", mLoadRequestTime);
            map.put("innerloadtime", mInnerLoadTime);
            map.put("viewcreate", mViewCreate);
            map.put("viewappear", mViewAppear);

            if (mPerformance != null) {
                map.putAll(mPerformance.toMap());
            }

            return map;
        }
    }
}
