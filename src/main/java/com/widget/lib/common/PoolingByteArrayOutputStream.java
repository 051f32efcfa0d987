/*
 * Keeps ByteArrayOutputStream's buf and count, but takes every new buffer from the pool and gives
 * replaced ones back.
 */
package com.widget.lib.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A ByteArrayOutputStream whose buffers come from, and on close go back to, a ByteArrayPool.
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {

    private final ByteArrayPool mPool;

    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        mPool = pool;
        buf = mPool.getBuf(Math.max(size, 256));
    }

    @Override
    public void close() throws IOException {
        mPool.returnBuf(buf);
        buf = null;
        super.close();
    }

    private void expand(int len) {
        if (count + len <= buf.length) {
            return;
        }
        // Grows to twice the needed size before the superclass write runs, so the superclass's own
        // growth never kicks in. Example: count 300, buffer 512, writing 300 asks the pool for
        // 1200 bytes.
        byte[] newBuf = mPool.getBuf((count + len) * 2);
        System.arraycopy(buf, 0, newBuf, 0, count);
        mPool.returnBuf(buf);
        buf = newBuf;
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        expand(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }
}
