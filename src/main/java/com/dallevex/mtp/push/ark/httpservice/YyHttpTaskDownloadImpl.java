/*
 * Writes an HTTP response body to a file through a temporary ".tmp" sibling and reports progress
 * as it goes. Both implementations delegate to transferDefault. It appends to the temp file when
 * progress shows bytes already downloaded and streams in 4 KB chunks. When the stream ends, it
 * renames the temp file to the target path.
 */
package com.dallevex.mtp.push.ark.httpservice;

import com.dallevex.mtp.push.ark.httpservice.HttpResultBase.Result;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class YyHttpTaskDownloadImpl {
    private final static int FILE_BUFFER_SIZE = 4096;

    public abstract static class ImplBase {
        public abstract Result transfer(InputStream is, String filePath, HttpProgress progress) throws IOException;

        protected Result transferDefault(InputStream is, String filePath, HttpProgress progress) throws IOException {
            // 边下边写
            InputStream in = is;
            OutputStream fos = null;
            String tmpPath = YyHttpService.getDownloadTempPath(filePath);

            try {
                // Appends when progress.downloadBytes > 0, so an interrupted download carries on
                // after the bytes already saved; otherwise the temp file is truncated.
                fos = new FileOutputStream(tmpPath, progress.downloadBytes > 0);

                byte[] buf = new byte[FILE_BUFFER_SIZE];
                int len = 0;
                int lastProgress = -1;

                // read returns -1 at end of stream. With a non-empty buffer, anything not positive
                // ends the loop.
                while ((len = in.read(buf)) > 0) {
                    progress.downloadBytes += len;

                    // An event goes out only when getProgress() differs from the last value sent,
                    // so chunks within the same step notify nobody.
                    int curProcess = progress.getProgress();
                    if (lastProgress != curProcess) {
                        lastProgress = curProcess;
                        YyHttpServiceNotifier.notifyProgress(progress);
                    }
                    fos.write(buf, 0, len);
                }
            } finally {
                if (null != fos) {
                    fos.close();
                }
            }

            // The rename runs only after the finally block has closed the stream. If writing
            // throws, the partial temp file stays for a later resume.
            File file = new File(tmpPath);
            file.renameTo(new File(filePath));

            return Result.Success;
        }
    }

    public static class GZipImpl extends ImplBase {
        @Override
        public Result transfer(InputStream is, String filePath, HttpProgress progress) throws IOException {
            return transferDefault(is, filePath, progress);
        }
    }

    public static class DefaultImpl extends ImplBase {
        @Override
        public Result transfer(InputStream is, String filePath, HttpProgress progress) throws IOException {
            return transferDefault(is, filePath, progress);
        }
    }
}
