/*
 * Contract for reading the stored config text and for saving new text; either call may throw.
 */
package com.dallevex.commonlib.property;

public interface InnerFileAction {
    String get() throws Exception;

    boolean save(String config) throws Exception;
}
