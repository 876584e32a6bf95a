/*
 * Three hooks the host implements: run work now, run it after delayTime, and submit one metric
 * request.
 */
package com.dallevex.mtp.api;

import com.dallevex.data.MonitorReqData;

/**
 * 监控上报接口，由宿主App实现（转给监控SDK）并通过MTPApi.setMonitorApi注入
 */
public interface MonitorApi {
    void execute(Runnable runnable);

    void executeDelayed(Runnable runnable, long delayTime);

    void request(MonitorReqData metricInfo);
}
