package com.dallevex.hysignal.core;

/**
 * Result type of {@code PushBiz.newCall}. Nothing in the app implements or calls {@code PushBiz}
 * (calls go through {@code com.dallevex.mtp.hyns.NS}), so this declares no members.
 */
public interface Call {
}
