/*
 * Posts one form. setParams copies the entries and proxy list from a FormSubmitRequest. doRun
 * builds the whole multipart body in memory with buildBody, sends it through a fresh client with
 * proxy fallback, and stores the status, the outcome and, on success, the response body as a
 * string in mResult. buildBody calls writeEntry for each entry, which reads files through readFile
 * and compresses through gzip where the entry type asks for it.
 */
package com.dallevex.mtp.push.ark.httpservice;

import com.dallevex.mtp.push.ark.httpservice.HttpResultBase.Result;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.FormEntry;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.FormSubmitRequest;
import com.dallevex.mtp.push.ark.httpservice.YyHttpRequestWrapper.ScheduleRequestBase;
import com.dallevex.mtp.push.ark.utils.IMLog;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * POSTs the request's form entries as multipart/form-data to getUrlString() and keeps the answer's
 * body. String entries are text fields; File sends a file, FileBlock size bytes of it from
 * startPos, FileData the value's bytes; ZipFile and ZipData send the same gzip-compressed.
 */
public class YyHttpTaskSubmitForm extends YyHttpTaskBase {
    private static final String TAG = "YyHttpTaskSubmitForm";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final YyHttpRequestWrapper.FormSubmitResult mResult = new YyHttpRequestWrapper.FormSubmitResult();
    private List<FormEntry> mEntries;
    private List<String> mProxyList;

    @Override
    protected void setParams(ScheduleRequestBase request) {
        super.setParams(request);
        FormSubmitRequest form = (FormSubmitRequest) request;
        mEntries = form.mEntry;
        mProxyList = form.mProxyList;
    }

    @Override
    protected void doRun() {
        YyHttpClientFactory.YyHttpClient client = null;
        try {
            // The boundary is built from System.nanoTime in hex, so successive forms get differing
            // boundaries. The same string goes into both the body and the Content-Type header.
            String boundary = "----yyform" + Long.toHexString(System.nanoTime());
            // The body is built before any client exists, so a file read failure ends in
            // Fail_Exception without a connection being made.
            ByteArrayEntity body = new ByteArrayEntity(buildBody(boundary));
            body.setContentType("multipart/form-data; boundary=" + boundary);

            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_CONNECTION);
            HttpConnectionParams.setSoTimeout(params, TIMEOUT_SOCKET);
            client = YyHttpClientFactory.getNewClient(params);
            client.setProxyList(mProxyList);
            HttpPost post = new HttpPost(getUrlString());
            post.setEntity(body);
            HttpResponse response = client.executeWithProxy(post);
            int statusCode = response.getStatusLine().getStatusCode();
            mResult.mStatusCode = statusCode;
            HttpEntity entity = response.getEntity();
            // The entity is read only when the status passes isSuccess; a failing status leaves
            // content unset.
            if (!isSuccess(statusCode)) {
                mResult.mResult = Result.Fail_Server;
            } else if (entity == null) {
                mResult.mResult = Result.No_Content;
            } else {
                mResult.content = inStream2String(entity.getContent());
                mResult.mResult = Result.Success;
            }
        } catch (Exception e) {
            mResult.mResult = Result.Fail_Exception;
            mResult.mException = e;
            IMLog.error(TAG, "submit fail, url = %s, e = %s", getUrlString(), e);
        } finally {
            // The client is shut down on every path, including after an exception.
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        IMLog.debug(TAG, "submit complete, url = %s, result = %s", getUrlString(), mResult.mResult);
    }

    private byte[] buildBody(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null entry list still yields a body, one holding only the closing delimiter line.
        if (mEntries != null) {
            for (FormEntry entry : mEntries) {
                writeEntry(out, boundary, entry);
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
        return out.toByteArray();
    }

    private void writeEntry(OutputStream out, String boundary, FormEntry entry) throws IOException {
        out.write(("--" + boundary + "\r\n").getBytes(UTF8));
        // A String entry becomes a plain text field; String.valueOf turns a null value into the
        // text null.
        if (entry.type == FormEntry.Type.String) {
            out.write(("Content-Disposition: form-data; name=\"" + entry.name + "\"\r\n\r\n").getBytes(UTF8));
            out.write(String.valueOf(entry.value).getBytes(UTF8));
        } else {
            byte[] data;
            String fileName;
            // File and ZipFile read the whole file and FileBlock a slice of it. FileData, ZipData
            // and any other type send the value's UTF-8 bytes, with the entry name as the file
            // name.
            switch (entry.type) {
                case File:
                case ZipFile:
                    data = readFile(new File(entry.value), 0, -1);
                    fileName = new File(entry.value).getName();
                    break;
                case FileBlock:
                    data = readFile(new File(entry.value), entry.startPos, entry.size);
                    fileName = new File(entry.value).getName();
                    break;
                default:
                    data = String.valueOf(entry.value).getBytes(UTF8);
                    fileName = entry.name;
                    break;
            }
            // Compression happens after reading, so a ZipFile entry for log.txt is sent
            // gzip-compressed as log.txt.gz.
            if (entry.type == FormEntry.Type.ZipFile || entry.type == FormEntry.Type.ZipData) {
                data = gzip(data);
                fileName = fileName + ".gz";
            }
            out.write(("Content-Disposition: form-data; name=\"" + entry.name + "\"; filename=\"" + fileName
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF8));
            out.write(data);
        }
        // Every part ends with CRLF before the next boundary line, as multipart framing needs.
        out.write("\r\n".getBytes(UTF8));
    }

    /** size bytes from start, or the rest of the file when size is negative. */
    private static byte[] readFile(File file, long start, int size) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            long length = raf.length();
            // start is clamped to 0..length and count to the bytes left. A 100-byte file with
            // start 90 and size 20 reads 10 bytes from offset 90; a negative start reads from 0.
            long from = Math.min(Math.max(start, 0), length);
            int count = (int) (size < 0 ? length - from : Math.min(size, length - from));
            byte[] data = new byte[count];
            raf.seek(from);
            raf.readFully(data);
            return data;
        } finally {
            raf.close();
        }
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(out);
        gz.write(data);
        // close finishes the gzip stream and writes its trailer, so the bytes must be taken only
        // after it.
        gz.close();
        return out.toByteArray();
    }

    @Override
    public HttpResultBase getResult() {
        return mResult;
    }
}
