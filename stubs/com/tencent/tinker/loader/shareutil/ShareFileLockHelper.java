// Stand-in for Tinker's ShareFileLockHelper: an exclusive cross-process lock on a file, released by close().
package com.tencent.tinker.loader.shareutil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public class ShareFileLockHelper implements Closeable {

    private final FileOutputStream outputStream;
    private final FileLock fileLock;

    private ShareFileLockHelper(File lockFile) throws IOException {
        File parent = lockFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        outputStream = new FileOutputStream(lockFile);
        FileLock lock;
        // A failure is thrown at once; Tinker's helper retries the lock a few times, pausing
        // between tries, before throwing.
        try {
            // Blocks until no other process holds the lock.
            lock = outputStream.getChannel().lock();
        } catch (IOException | RuntimeException e) {
            outputStream.close();
            throw e;
        }
        fileLock = lock;
    }

    public static ShareFileLockHelper getFileLock(File lockFile) throws IOException {
        return new ShareFileLockHelper(lockFile);
    }

    @Override
    public void close() throws IOException {
        try {
            if (fileLock != null && fileLock.isValid()) {
                fileLock.release();
            }
        } finally {
            outputStream.close();
        }
    }
}
