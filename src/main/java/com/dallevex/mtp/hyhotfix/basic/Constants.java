/*
 * Integer codes for patch results and for the report events sent with a rule id, plus two server
 * addresses. The four event codes are the values HotFixReportService and HotFixManager pass as
 * `event`.
 */
package com.dallevex.mtp.hyhotfix.basic;

public class Constants {

    public static final int PATCH_RESULT_SUCCESS = 0;
    public static final int PATCH_RESULT_FAIL = 1;

    public static final int TYPE_DOWNLOAD_SUCCEED = 0;           // 下载成功
    public static final int TYPE_DOWNLOAD_FAIL = 1;              // 下载失败
    public static final int TYPE_INSTALL_SUCCEED = 2;            // 安装成功
    public static final int TYPE_INSTALL_FAIL = 3;               // 安装失败

    /**
     * HotFixSdk declares its own private copies of these two addresses, and its URL getter in
     * initNs uses those copies.
     */
    static final String RELEASE_URL = "https://wup.hotfix.example";
    static final String DEBUG_URL = "http://test.hotfix.example:8084";

}
