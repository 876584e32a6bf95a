// Stand-in for the maker's crash-report SDK (com.yy.sdk.crashreport), written from its callers:
// its log, which writes to android.util.Log.
package com.yy.sdk.crashreport;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
