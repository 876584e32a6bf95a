/*
 * Uploads a local media file as a one-field form through a high-priority request and returns the
 * download URL that UploadImCommon derives from the file's MD5, or null when the file does not
 * exist.
 */
package com.dallevex.mtp.push.ark.im.utils;

import android.util.Log;

import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper;
import com.dallevex.mtp.push.ark.im.im.UploadImCommon;
import com.dallevex.mtp.push.ark.utils.BasicFileUtils;
import com.dallevex.mtp.push.ark.utils.IMLog;
import com.dallevex.mtp.push.ark.utils.Md5;

import java.util.ArrayList;
import java.util.List;

public class UploadMediaUtils {
    private static final String TAG = "UploadMediaUtils";

    public static String uploadByHttp(String filePath, UploadImCommon.MediaType mediaType, boolean isNormalServer) {
        // Built before the existence check, so the MD5 of the path is computed even when the file
        // is missing.
        String postUrl = UploadImCommon.getUploadUrl(filePath, mediaType, isNormalServer);
        Log.i(TAG, "uploadByHttp postUrl=" + postUrl);
        if (BasicFileUtils.isFileExisted(filePath)) {
            List<YyHttpRequestWrapper.FormEntry> formEntries = new ArrayList<YyHttpRequestWrapper.FormEntry>();
            String fileName = UploadImCommon.getFileName(filePath, Md5.fileMd5(filePath));
            IMLog.info(TAG, "md5 filename: %s", fileName);
            formEntries.add(new YyHttpRequestWrapper.FormEntry(YyHttpRequestWrapper.FormEntry.Type.File, "file", filePath));
            YyHttpRequestWrapper.FormSubmitRequest request = new YyHttpRequestWrapper.FormSubmitRequest(
                    "http://pushlog.upload.example/uploadfile.php", formEntries,
                    null, YyHttpRequestWrapper.YyHttpRequestPriority.High, 1);

            // Carries the file path on the request as its context object.
            request.mContextObject = filePath;

            request.perform();
            // The download URL is returned without checking the outcome of the request.
            return UploadImCommon.getDownloadUrl(filePath, mediaType, isNormalServer);
        }

        return null;
    }
}
