/*
 * Player load control that shares one allocator, sized from the selected tracks, and starts
 * playback early. onTracksSelected sets the allocator's target size, and shouldContinueLoading
 * always answers true. shouldStartPlayback waits only for 50000 microseconds, that is 50 ms, of
 * buffered media. The lifecycle callbacks do nothing, so this class never resets the allocator.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.Util;

public class LoadControlImpl implements LoadControl {

    private DefaultAllocator allocator;

    public LoadControlImpl() {
        // The allocator trims its memory on reset and hands out segments of the library's default
        // segment size.
        this.allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
    }

    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups,
                  TrackSelectionArray trackSelections) {
        // The target is the sum of Util.getDefaultBufferSize over renderers whose selection is non-null, so it is 0
        // when nothing is selected.
        int targetBufferSize = 0;
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelections.get(i) != null)
                targetBufferSize += Util.getDefaultBufferSize(renderers[i].getTrackType());
        }
        allocator.setTargetBufferSize(targetBufferSize);
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onReleased() {
    }

    @Override
    public boolean shouldContinueLoading(long bufferedDurationUs) {
        return true;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, boolean isPrimary) {
        // The second argument does not change the threshold.
        return bufferedDurationUs >= 50000;
    }
}
