// Stand-in for the maker's monitor SDK (com.duowan.monitor), written from its callers: one named
// number of a metric.
package com.duowan.monitor.jce;

public class Field {
    public String sName = "";
    public double fValue;

    public Field() {
    }

    public Field(String sName, double fValue) {
        this.sName = sName;
        this.fValue = fValue;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    @Override
    public String toString() {
        return sName + "=" + fValue;
    }
}
