package com.dallevex.hysignal.core;

/**
 * Result type of {@code NetUtilBiz.getLocalIPStack}. Nothing in the app implements or calls
 * {@code NetUtilBiz}, so this declares no members.
 */
public class HySignalIPStack {
}
