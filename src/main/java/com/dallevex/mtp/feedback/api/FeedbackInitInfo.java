package com.dallevex.mtp.feedback.api;

/**
 * pid: the product id the feedback server files feedback under; logPath: the folder of the app's
 * logs; logZipName: the name (without ".zip") of the archive sent; logSuffix: which files of
 * logPath are logs, e.g. ".xlog".
 */
public class FeedbackInitInfo {

    public final String pid;
    public final String logPath;
    public final String logZipName;
    public final String logSuffix;

    public FeedbackInitInfo(String pid, String logPath, String logZipName, String logSuffix) {
        this.pid = pid;
        this.logPath = logPath;
        this.logZipName = logZipName;
        this.logSuffix = logSuffix;
    }
}
