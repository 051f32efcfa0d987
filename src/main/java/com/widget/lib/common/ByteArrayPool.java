package com.widget.lib.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps returned byte arrays for reuse, up to sizeLimit bytes in total; the oldest go first.
 */
public class ByteArrayPool {

    private final List<byte[]> mBuffers = new ArrayList<>();
    private final int mSizeLimit;
    private int mCurrentSize;

    public ByteArrayPool(int sizeLimit) {
        mSizeLimit = sizeLimit;
    }

    /**
     * A pooled array at least len long, or a new one.
     */
    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < mBuffers.size(); i++) {
            byte[] buf = mBuffers.get(i);
            if (buf.length >= len) {
                mCurrentSize -= buf.length;
                mBuffers.remove(i);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > mSizeLimit) {
            return;
        }
        mBuffers.add(buf);
        mCurrentSize += buf.length;
        while (mCurrentSize > mSizeLimit) {
            mCurrentSize -= mBuffers.remove(0).length;
        }
    }
}
