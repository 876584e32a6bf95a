// Stand-in for the maker's monitor SDK (com.duowan.monitor), written from its callers: one metric
// sample (name, time, dimensions, fields and extra-log dimensions).
package com.duowan.monitor.jce;

import java.util.ArrayList;

public class MetricDetail {
    public String sMetricName = "";
    public long iTS;
    public ArrayList<Dimension> vDimension = new ArrayList<>();
    public ArrayList<Field> vFiled = new ArrayList<>();
    public ArrayList<Dimension> vExLog = new ArrayList<>();

    public MetricDetail() {
    }

    public MetricDetail(String sMetricName, long iTS, ArrayList<Dimension> vDimension,
                        ArrayList<Field> vFiled, ArrayList<Dimension> vExLog) {
        this.sMetricName = sMetricName;
        this.iTS = iTS;
        this.vDimension = vDimension;
        this.vFiled = vFiled;
        this.vExLog = vExLog;
    }

    public void setSMetricName(String sMetricName) {
        this.sMetricName = sMetricName;
    }

    @Override
    public String toString() {
        return sMetricName + "@" + iTS + " " + vDimension + " " + vFiled + (vExLog == null || vExLog.isEmpty() ? "" : " " + vExLog);
    }
}
