package com.dallevex.data;

import java.util.ArrayList;

/**
 * One metric sample as the MTP layer hands it to MonitorApi.request: name, time in epoch
 * milliseconds, string dimensions, numeric fields and extra-log dimensions.
 */
public class MonitorReqData {
    public String sMetricName = "";
    public long iTS;
    public ArrayList<DimensionWrapper> vDimension = new ArrayList<>();
    public ArrayList<FieldWrapper> vField = new ArrayList<>();
    public ArrayList<DimensionWrapper> vExLog = new ArrayList<>();

    public static class DimensionWrapper {
        public String sName;
        public String sValue;
    }

    public static class FieldWrapper {
        public String sName;
        public double fValue;
    }
}
