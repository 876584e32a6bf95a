package com.dallevex.mtp.upgrade.config;

import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;

/**
 * One upgrade offer: the request that asked for it, the server's answer, and how to fetch it.
 * name prefixes the apk's file name; path is the folder it is saved to (DownloadUtils fills in a
 * default when empty). By default the download shows a notification and installs when done.
 */
public class AppUpgradeInfo {

    private GetAppUpdateInfoReq mRequestInfo;
    private GetAppUpdateInfoRsp mResponseInfo;
    private String mName = "";
    private String mPath;
    private boolean mNotiveficationShow = true;
    private boolean mAutoInstall = true;

    public GetAppUpdateInfoReq getRequestInfo() {
        return mRequestInfo;
    }

    public AppUpgradeInfo setRequestInfo(GetAppUpdateInfoReq requestInfo) {
        mRequestInfo = requestInfo;
        return this;
    }

    public GetAppUpdateInfoRsp getResponseInfo() {
        return mResponseInfo;
    }

    public AppUpgradeInfo setResponseInfo(GetAppUpdateInfoRsp responseInfo) {
        mResponseInfo = responseInfo;
        return this;
    }

    public String getName() {
        return mName;
    }

    public AppUpgradeInfo setName(String name) {
        mName = name;
        return this;
    }

    public String getPath() {
        return mPath;
    }

    public AppUpgradeInfo setPath(String path) {
        mPath = path;
        return this;
    }

    /** The first download url of the answer, "" when there is none. */
    public String getUrl() {
        if (mResponseInfo == null || mResponseInfo.vDownloadUrl == null || mResponseInfo.vDownloadUrl.isEmpty()) {
            return "";
        }
        return mResponseInfo.vDownloadUrl.get(0);
    }

    public boolean isNotiveficationShow() {
        return mNotiveficationShow;
    }

    public boolean isAutoInstall() {
        return mAutoInstall;
    }

    @Override
    public String toString() {
        return "AppUpgradeInfo{name='" + mName + "', path='" + mPath + "', url='" + getUrl()
                + "', notification=" + mNotiveficationShow + ", autoInstall=" + mAutoInstall
                + ", response=" + mResponseInfo + "}";
    }
}
