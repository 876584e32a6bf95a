/*
 * Stores bytes in a ring whose live region starts at mReadPos and spans mUsedSize bytes. write
 * appends after that region, wrapping to index 0, and read consumes bytes from its front. When a
 * write would not fit, ensureCapacity doubles the array and copies the live bytes to index 0 by
 * reading them out. Every public method locks on the buffer.
 */
package com.dallevex.mint.client.base.audio;

/**
 * A byte ring buffer that grows when a write does not fit.
 */
public class CircleBuffer {
    private static final int DEFAULT_CAPACITY = 1024 * 16;

    private byte[] mBuffer;
    private int mReadPos = 0;
    private int mUsedSize = 0;

    public CircleBuffer() {
        this(DEFAULT_CAPACITY);
    }

    public CircleBuffer(int capacity) {
        mBuffer = new byte[capacity];
    }

    public synchronized int getUsedSize() {
        return mUsedSize;
    }

    /** Appends the first len bytes of data. */
    public synchronized void write(byte[] data, int len) {
        if (data == null || len <= 0) {
            return;
        }
        len = Math.min(len, data.length);
        ensureCapacity(mUsedSize + len);
        // Example: with capacity 8, mReadPos 6 and mUsedSize 1, writePos is 7, so a 3-byte write
        // puts 1 byte at index 7 and 2 bytes at index 0.
        int writePos = (mReadPos + mUsedSize) % mBuffer.length;
        int first = Math.min(len, mBuffer.length - writePos);
        System.arraycopy(data, 0, mBuffer, writePos, first);
        if (first < len) {
            System.arraycopy(data, first, mBuffer, 0, len - first);
        }
        mUsedSize += len;
    }

    /** Moves up to len bytes into out and returns how many were moved. */
    public synchronized int read(byte[] out, int len) {
        int count = Math.min(Math.min(len, out.length), mUsedSize);
        int first = Math.min(count, mBuffer.length - mReadPos);
        System.arraycopy(mBuffer, mReadPos, out, 0, first);
        if (first < count) {
            System.arraycopy(mBuffer, 0, out, first, count - first);
        }
        mReadPos = (mReadPos + count) % mBuffer.length;
        mUsedSize -= count;
        return count;
    }

    private void ensureCapacity(int size) {
        if (size <= mBuffer.length) {
            return;
        }
        int capacity = mBuffer.length;
        while (capacity < size) {
            capacity *= 2;
        }
        byte[] buffer = new byte[capacity];
        int used = mUsedSize;
        // The read sets mUsedSize to zero, so the count is saved first and restored after the
        // arrays are swapped.
        read(buffer, used);
        mBuffer = buffer;
        mReadPos = 0;
        mUsedSize = used;
    }
}
