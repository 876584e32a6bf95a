package com.dallevex.mtp.feedback.api;

/**
 * What FeedbackManager asks the app, each time it sends: where the logs are, and who sends.
 */
public interface FeedbackInitCallback {

    FeedbackInitInfo getInitInfo();

    String getDeviceId();

    /** 0 when nobody is logged in. */
    long getUid();

    /** True for the overseas build, whose feedback goes to the overseas server. */
    boolean isInter();
}
