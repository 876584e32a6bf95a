package com.dallevex.fastermill;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An animated image read once from its encoded bytes: size, frame count and the data each
 * {@link FrameEngineSequenceDrawable} decodes its frames from. GIF data is decoded (through
 * Glide's GIF decoder); anything else gives null from the decode methods.
 */
public class FrameEngineSequence {

    private final GifHeader mHeader;
    private final ByteBuffer mData;

    private FrameEngineSequence(GifHeader header, ByteBuffer data) {
        mHeader = header;
        mData = data;
    }

    /**
     * Reads the whole stream; null when it is not a readable animated image.
     */
    public static FrameEngineSequence decodeStream(InputStream stream) {
        if (stream == null) {
            return null;
        }
        try {
            // Anything that does not start like a GIF is rejected before the whole stream is read.
            byte[] signature = new byte[3];
            int got = 0;
            while (got < signature.length) {
                int n = stream.read(signature, got, signature.length - got);
                if (n == -1) {
                    return null;
                }
                got += n;
            }
            if (signature[0] != 'G' || signature[1] != 'I' || signature[2] != 'F') {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream(16 * 1024);
            out.write(signature, 0, signature.length);
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return decodeByteArray(out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    public static FrameEngineSequence decodeByteArray(byte[] data) {
        if (data == null) {
            return null;
        }
        return decodeByteBuffer(ByteBuffer.wrap(data));
    }

    public static FrameEngineSequence decodeByteBuffer(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        ByteBuffer data = buffer.asReadOnlyBuffer();
        data.position(0);
        GifHeaderParser parser = new GifHeaderParser();
        parser.setData(data);
        GifHeader header = parser.parseHeader();
        parser.clear();
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() <= 0
                || header.getWidth() <= 0 || header.getHeight() <= 0) {
            return null;
        }
        data.position(0);
        return new FrameEngineSequence(header, data);
    }

    public int getWidth() {
        return mHeader.getWidth();
    }

    public int getHeight() {
        return mHeader.getHeight();
    }

    public int getFrameCount() {
        return mHeader.getNumFrames();
    }

    /**
     * A fresh decoder over the shared data, positioned before the first frame; every drawable has
     * its own.
     */
    StandardGifDecoder createDecoder(GifDecoder.BitmapProvider provider) {
        ByteBuffer data = mData.duplicate();
        data.position(0);
        return new StandardGifDecoder(provider, mHeader, data);
    }
}
