/*
 * Static holders shared by the whole process. setLogger and setContextApi change the target inside
 * final delegates, so code that read LOGGER or CONTEXT early still sees later injections, while
 * MONITOR is replaced outright.
 */
package com.dallevex.mtp.api;

/**
 * MTP基础层对宿主App的接口入口：宿主在启动时注入日志、context和监控实现，
 * MTP各模块通过这里的静态成员使用它们。
 */
public class MTPApi {
    public static final LogApiDelegate LOGGER = new LogApiDelegate();
    public static final ContextApiDelegate CONTEXT = new ContextApiDelegate();
    public static final EnvVar ENVVAR = new EnvVar();
    /** Null until the host calls setMonitorApi. */
    public static volatile MonitorApi MONITOR;

    public static void setLogger(LogApi logger) {
        LOGGER.setLogApi(logger);
    }

    public static void setContextApi(ContextApi contextApi) {
        CONTEXT.setContextApi(contextApi);
    }

    public static void setMonitorApi(MonitorApi monitorApi) {
        MONITOR = monitorApi;
    }
}
