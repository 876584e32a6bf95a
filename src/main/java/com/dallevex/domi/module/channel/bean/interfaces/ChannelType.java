/*
 * A two-value enum for the channel type, private or public.
 */
package com.dallevex.domi.module.channel.bean.interfaces;

/**
 * 频道类型
 */

public enum ChannelType {
    PRIVATE,
    PUBLIC
}
