/*
 * Picks one of up to three environment values at construction: a test or dev channel name selects
 * dev, otherwise EnvironmentUtils.isTest() chooses test over prod, and value holds the result
 * while all three stay readable.
 */
package com.dallevex.commonlib.config;

import com.duowan.ark.ArkValue;
import com.dallevex.commonlib.utils.EnvironmentUtils;

/**
 * 配置值辅助类
 *
 * @param <T> 配置值类型
 */
public class Config<T> {
    public static final String CHANNEL_TEST = "test";
    public static final String CHANNEL_DEV = "dev";

    public final T prod;
    public final T test;
    public final T dev;

    public final T value;

    /**
     * dev defaults to test, so with two values both the test and dev channels get test.
     */
    public Config(T prod, T test) {
        this(prod, test, test);
    }

    public Config(T prod, T test, T dev) {
        String channel = ArkValue.channelName();
        // Compared case-insensitively, so names such as "Test" or "DEV" match too.
        if (CHANNEL_TEST.equalsIgnoreCase(channel)) {
            value = dev;
        } else if (CHANNEL_DEV.equalsIgnoreCase(channel)) {
            value = dev;
        } else {
            if (EnvironmentUtils.isTest()) {
                value = test;
            } else {
                value = prod;
            }
        }

        this.test = test;
        this.prod = prod;
        this.dev = dev;
    }

    @Override
    public String toString() {
        // Throws NullPointerException if the chosen value is null.
        return value.toString();
    }
}
