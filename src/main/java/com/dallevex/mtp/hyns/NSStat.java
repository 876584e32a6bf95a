package com.dallevex.mtp.hyns;

/**
 * Told about every request a transporter carries, for statistics.
 */
public interface NSStat {

    void onRequestEnd(String url, boolean success, long costMillis);
}
