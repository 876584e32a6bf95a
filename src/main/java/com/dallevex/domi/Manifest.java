/*
 * Permission name strings for push and messaging services; two are built by joining the
 * application id from BuildConfig with a fixed suffix, and one by joining a fixed prefix with it.
 */
package com.dallevex.domi;

public final class Manifest {

    public static final class permission {
        /**
         * 小米推送
         */
        public static final String MIPUSH_RECEIVE = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";

        /**
         * 个推专用的权限名
         */
        public static final String domi = "getui.permission.GetuiService." + BuildConfig.APPLICATION_ID;

        /**
         * 消息收发服务的权限名
         */
        public static final String MESSAGE = BuildConfig.APPLICATION_ID + ".push.permission.MESSAGE";
    }
}
