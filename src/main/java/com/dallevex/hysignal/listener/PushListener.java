package com.dallevex.hysignal.listener;

/**
 * Listener type of {@code PushBiz}; the app takes its pushes through
 * {@code com.dallevex.mtp.hyns.api.NSLongLinkApi.PushListener}, and nothing implements or calls
 * this one, so it declares no members.
 */
public interface PushListener {
}
