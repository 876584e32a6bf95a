/*
 * A two-value enum for the audio mode, private or public.
 */
package com.dallevex.domi.module.channel.bean.interfaces;

/**
 * 音频模式
 */

public enum AudioType {
       PRIVATE,
       PUBLIC
}
