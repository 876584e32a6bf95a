/*
 * Kinds of file: image, audio, video or another file.
 */
package com.dallevex.commonlib.manager.file;

public enum FileType{
    IMG,
    AUDIO,
    VIDEO,
    FILE,
}
