/*
 * Mutable holder for three timestamps named after capture, preprocess and encode.
 */
package com.dallevex.mint.common.capability;

public class VideoCollect {
    public long captureTs;
    public long preprocessTs;
    public long encodeTs;
}
