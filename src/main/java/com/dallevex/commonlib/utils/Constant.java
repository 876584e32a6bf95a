/*
 * Holds one shared string key as an implicitly static final interface constant.
 */
package com.dallevex.commonlib.utils;

public interface Constant {
    //Permission
    String PUSH_PERMISSION_FIRST = "push_permission_first";
}
