package com.dallevex.mtp.feedback.api;

import java.util.List;

/**
 * More files to send with each feedback, besides the logs of FeedbackInitInfo.logPath.
 */
public interface IGetLog {

    /** Paths of files; those that do not exist are skipped. */
    List<String> getCustomFiles();
}
