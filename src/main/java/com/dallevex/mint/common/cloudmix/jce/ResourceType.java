/*
 * Enum-like set of resource kinds, text and image. Each constant pairs a wire value with its name
 * and registers itself in __values at its index, so convert can find it by either one.
 */
package com.dallevex.mint.common.cloudmix.jce;

public final class ResourceType {

    public static final int _ERT_TEXT = 1;
    public static final int _ERT_IMG = 2;

    /**
     * Must stay declared above the constants. Static fields initialize in source order, and each
     * constructor stores into this array.
     */
    private static ResourceType[] __values = new ResourceType[2];

    public static final ResourceType ERT_TEXT = new ResourceType(0, _ERT_TEXT, "ERT_TEXT");
    public static final ResourceType ERT_IMG = new ResourceType(1, _ERT_IMG, "ERT_IMG");

    private String __T = new String();
    private int __value = 0;

    private ResourceType(int index, int value, String s) {
        this.__T = s;
        this.__value = value;
        this.__values[index] = this;
    }

    /**
     * Linear search by wire value: 2 gives ERT_IMG, while an unknown value such as 0 gives null.
     * convert(String) matches the name case-sensitively the same way.
     */
    public static ResourceType convert(int value) {
        int i = 0;

        for(int n = __values.length; i < n; ++i) {
            if(__values[i].value() == value) {
                return __values[i];
            }
        }

        return null;
    }

    public static ResourceType convert(String str) {
        int i = 0;

        for(int n = __values.length; i < n; ++i) {
            if(__values[i].toString().equals(str)) {
                return __values[i];
            }
        }

        return null;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
