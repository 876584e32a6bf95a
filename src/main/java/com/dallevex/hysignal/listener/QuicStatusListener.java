package com.dallevex.hysignal.listener;

/**
 * Listener type of {@code PushBiz}. The long link has no QUIC transport and nothing implements or
 * calls this, so it declares no members.
 */
public interface QuicStatusListener {
}
