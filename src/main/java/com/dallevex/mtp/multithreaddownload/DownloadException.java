package com.dallevex.mtp.multithreaddownload;

/**
 * Why a download failed, e.g. "file md5 failed" when the file is not the one expected.
 */
public class DownloadException extends Exception {

    private final String mErrorMessage;

    public DownloadException(String errorMessage) {
        super(errorMessage);
        mErrorMessage = errorMessage;
    }

    public DownloadException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
