// Stand-in for the maker's monitor SDK (com.duowan.monitor), written from its callers: one named
// string value of a metric.
package com.duowan.monitor.jce;

public class Dimension {
    public String sName = "";
    public String sValue = "";

    public Dimension() {
    }

    public Dimension(String sName, String sValue) {
        this.sName = sName;
        this.sValue = sValue;
    }

    @Override
    public String toString() {
        return sName + "=" + sValue;
    }
}
