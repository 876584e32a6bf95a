/*
 * Serves a local file to the ijk player through IMediaDataSource using random-access reads. The
 * constructor opens the file read-only and caches its length, readAt seeks and reads on demand,
 * and close releases the handle.
 */
package huya.com.nimoplayer.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class NiMoFileMediaDataSource implements IMediaDataSource {

    private RandomAccessFile file;
    private long size;

    public NiMoFileMediaDataSource(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        size = this.file.length();
    }

    @Override
    public void close() {
        try {
            // Size is reset first, so getSize reports 0 even if closing fails.
            size = 0;
            file.close();
            file = null;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // Any exception, including a read after close when file is null, returns -1; a read at end
        // of file also gives -1 from RandomAccessFile.
        try{
            if(file.getFilePointer()!= position) {
                file.seek(position);
            }
            // A request for zero or fewer bytes reads nothing and returns the requested size
            // unchanged.
            if(size > 0) {
                size = file.read(buffer, offset, size);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return size;
    }
}
