/*
 * Feeds a content URI to the ijk player as an in-memory media source. create opens the URI
 * read-only through the ContentResolver. getSize reports the descriptor length and, on its first
 * call, reads the whole file into mMediaBytes. readAt copies out of that array, so getSize must
 * run before readAt returns any data. close releases the descriptor and drops the cached bytes.
 */
package huya.com.nimoplayer.demand.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RawDataSourceProvider implements IMediaDataSource {

    private AssetFileDescriptor fileDescriptor;
    private byte[] mMediaBytes;

    private RawDataSourceProvider(AssetFileDescriptor afd) {
        this.fileDescriptor = afd;
    }

    /**
     * Returns null when the URI cannot be opened, so callers must check the result before handing
     * it to a player.
     */
    public static RawDataSourceProvider create(Context context, Uri uri) {
        AssetFileDescriptor afd;
        try {
            ContentResolver resolver = context.getContentResolver();
            afd = resolver.openAssetFileDescriptor(uri, "r");
            return new RawDataSourceProvider(afd);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }


    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }


    @Override
    public void close() {
        try {
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fileDescriptor = null;
            mMediaBytes = null;
        }
    }

    @Override
    public long getSize() {
        long len = fileDescriptor.getLength();
        try {
            if (null == mMediaBytes) {
                // The whole file is loaded once here. A read failure is only printed and leaves
                // mMediaBytes null, so readAt keeps returning -1 while the descriptor length is
                // still returned.
                mMediaBytes = readBytes(fileDescriptor.createInputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return len;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (null == mMediaBytes || position >= mMediaBytes.length) {
            return -1;
        }
        // Example: with a 1000-byte array, position 900 and size 200, fix is 100, so 100 bytes are
        // copied and 100 is returned. Position 1000 has already returned -1 above.
        if ((position + size) > mMediaBytes.length) {
            int fix = (int) (mMediaBytes.length - position);
            size = (fix > buffer.length) ? buffer.length : fix;
        }
        System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        return size;
    }
}
