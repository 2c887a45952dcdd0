package com.google.android.exoplayer2.upstream;

/* Stand-in for ExoPlayer 2 (a video renderer that cannot run here): an allocator with a target buffer size. */
public final class DefaultAllocator implements Allocator {
    private final int individualAllocationSize;
    private int targetBufferSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }

    public void setTargetBufferSize(int targetBufferSize) {
        this.targetBufferSize = targetBufferSize;
    }
}
