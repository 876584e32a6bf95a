package com.dallevex.mtp.multithreaddownload;

/**
 * Why a download failed; errorCode is one of the ERROR_* values.
 */
public class DownloadException extends Exception {

    public static final int ERROR_CONNECT = 1;
    public static final int ERROR_HTTP = 2;
    public static final int ERROR_IO = 3;
    public static final int ERROR_FILE = 4;

    private final int mErrorCode;
    private final String mErrorMessage;

    public DownloadException(int errorCode, String errorMessage) {
        super(errorMessage);
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public DownloadException(int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
