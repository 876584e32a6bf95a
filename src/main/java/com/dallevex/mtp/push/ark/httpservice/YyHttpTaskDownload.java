/*
 * Runs one download request. setParams copies the target path, resume flag and proxy list from a
 * ScheduleDownloadRequest. doRun then builds a fresh client, sends a GET with proxy fallback,
 * checks the status and hands the body stream to a transfer implementation chosen by content
 * encoding. The outcome, status and any exception land in mResult, which getResult returns.
 */
package com.dallevex.mtp.push.ark.httpservice;

import com.dallevex.mtp.push.ark.httpservice.HttpResultBase.Result;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.ScheduleDownloadRequest;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.ScheduleRequestBase;
import com.dallevex.mtp.push.ark.utils.IMLog;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Downloads getUrlString() to the request's file through its ".tmp" file. With mContinue a
 * download resumes from the bytes already in the temp file (a Range request); a server that
 * answers 200 instead of 206 makes it start over.
 */
public class YyHttpTaskDownload extends YyHttpTaskBase {
    private static final String TAG = "YyHttpTaskDownload";

    private final YyHttpRequestWrapper.DownloadResult mResult = new YyHttpRequestWrapper.DownloadResult();
    private boolean mContinue;
    private List<String> mProxyList;

    @Override
    protected void setParams(ScheduleRequestBase request) {
        super.setParams(request);
        // The cast assumes this task is paired with a ScheduleDownloadRequest; any other request
        // type throws ClassCastException here.
        ScheduleDownloadRequest download = (ScheduleDownloadRequest) request;
        mResult.mDownloadPath = download.mDownloadPath;
        mContinue = download.mContinue;
        mProxyList = download.mProxyList;
    }

    @Override
    protected void doRun() {
        String filePath = mResult.mDownloadPath;
        HttpProgress progress = new HttpProgress(getUrlString(), filePath);
        YyHttpClientFactory.YyHttpClient client = null;
        InputStream in = null;
        try {
            File tmp = new File(YyHttpService.getDownloadTempPath(filePath));
            File dir = tmp.getParentFile();
            if (dir != null && !dir.isDirectory()) {
                dir.mkdirs();
            }
            // The resume offset is the temp file's current length: 4096 bytes already there sends
            // Range: bytes=4096-. Without mContinue or without a temp file the offset stays 0 and
            // no Range header is added.
            if (mContinue && tmp.isFile()) {
                progress.downloadBytes = tmp.length();
            }

            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_CONNECTION);
            HttpConnectionParams.setSoTimeout(params, TIMEOUT_SOCKET);
            client = YyHttpClientFactory.getNewClient(params);
            client.setProxyList(mProxyList);
            HttpGet get = new HttpGet(getUrlString());
            if (progress.downloadBytes > 0) {
                get.addHeader("Range", "bytes=" + progress.downloadBytes + "-");
            }
            HttpResponse response = client.executeWithProxy(get);
            int statusCode = response.getStatusLine().getStatusCode();
            mResult.mStatusCode = statusCode;
            if (!isSuccess(statusCode)) {
                mResult.mResult = Result.Fail_Server;
                return;
            }
            // A plain 200 means the server ignored the Range and is sending the whole file, so the
            // offset is reset to 0 and counting starts over.
            if (statusCode != HttpStatus.SC_PARTIAL_CONTENT) {
                progress.downloadBytes = 0;
            }
            HttpEntity entity = response.getEntity();
            if (entity == null) {
                mResult.mResult = Result.No_Content;
                return;
            }
            long length = entity.getContentLength();
            // totalBytes adds the offset to the remaining length: resuming at 4096 with a
            // Content-Length of 6000 gives 10096. An unknown length (-1) leaves it 0, which
            // HttpProgress reports as 0 percent.
            progress.totalBytes = length >= 0 ? progress.downloadBytes + length : 0;
            in = entity.getContent();
            Header encoding = entity.getContentEncoding();
            YyHttpTaskDownloadImpl.ImplBase impl;
            // Only a gzip content encoding wraps the stream in GZIPInputStream and picks GZipImpl;
            // any other or absent encoding gets DefaultImpl with the raw stream.
            if (encoding != null && "gzip".equals(encoding.getValue())) {
                in = new GZIPInputStream(in);
                impl = new YyHttpTaskDownloadImpl.GZipImpl();
            } else {
                impl = new YyHttpTaskDownloadImpl.DefaultImpl();
            }
            mResult.mResult = impl.transfer(in, filePath, progress);
        } catch (Exception e) {
            // Any exception, whether from directory setup, the request, decoding or the transfer,
            // becomes Fail_Exception, and the exception is kept for listeners.
            mResult.mResult = Result.Fail_Exception;
            mResult.mException = e;
            IMLog.error(TAG, "download fail, url = %s, e = %s", getUrlString(), e);
        } finally {
            // Cleanup also runs after the early returns for a failed status or an empty entity.
            // The client shut down here is the one built for this task alone.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                    // the result is already recorded
                }
            }
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        IMLog.debug(TAG, "download complete, url = %s, result = %s", getUrlString(), mResult.mResult);
    }

    @Override
    public HttpResultBase getResult() {
        return mResult;
    }
}
