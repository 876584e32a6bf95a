package com.dallevex.hysignal.core;

/**
 * Parameter type of {@code PushBiz.newCall}. Nothing in the app implements or calls
 * {@code PushBiz}, so this declares no members.
 */
public class Request {
}
