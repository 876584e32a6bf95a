/*
 * Defines two push report event kinds as shared instances: received (0) and clicked (1). Each
 * private constructor call stores its instance in a two-slot static array. The `convert` methods
 * scan that array to turn a number or an exact name back into the instance, returning null when
 * nothing matches.
 */
package com.duowan.HYMP;

public final class EPushReportEventType {
    private String __T = new String();
    private int __value;
    /**
     * The length of 2 must equal the number of constants, and the array must stay above them so it
     * exists when they register.
     */
    private static EPushReportEventType[] __values = new EPushReportEventType[2];

    public static final int _EPushReportEventTypeReceived = 0;
    public static final EPushReportEventType EPushReportEventTypeReceived = new EPushReportEventType(0,
            _EPushReportEventTypeReceived, "EPushReportEventTypeReceived");

    public static final int _EPushReportEventTypeClicked = 1;
    public static final EPushReportEventType EPushReportEventTypeClicked = new EPushReportEventType(1,
            _EPushReportEventTypeClicked, "EPushReportEventTypeClicked");

    public String toString() {
        return __T;
    }

    public int value() {
        return __value;
    }

    public static EPushReportEventType convert(int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value)
                return __values[i];
        }
        return null;
    }

    public static EPushReportEventType convert(String value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(value))
                return __values[i];
        }
        return null;
    }

    private EPushReportEventType(int index, int value, String desc) {
        __T = desc;
        __value = value;
        __values[index] = this;
    }

}
