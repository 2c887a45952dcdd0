/*
 * ExoPlayer track selection that pins playback to the last track of its group and never switches.
 * Factory builds one selection for each group the player hands it. updateSelectedTrack does
 * nothing, so the choice made by getSelectedIndex holds for the whole playback.
 */
package unnamed;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;

public class LastTrackSelection extends BaseTrackSelection {

    public static final class Factory implements TrackSelection.Factory {
        @Override
        public TrackSelection createTrackSelection(TrackGroup trackGroup, int[] tracks) {
            return createFixedSelection(trackGroup, tracks);
        }

        /**
         * createTrackSelection forwards here, so both paths build the same kind of object.
         */
        public LastTrackSelection createFixedSelection(TrackGroup group, int... tracks){
            return new LastTrackSelection(group, tracks);
        }
    }

    public LastTrackSelection(TrackGroup group, int... tracks) {
        super(group, tracks);
    }

    @Override
    public void updateSelectedTrack(long periodDurationUs,
                  long cachedDurationUs,
                  long chunkSizeBytes) {
    }

    // Always the last track of the group.
    @Override
    public int getSelectedIndex() {
        // If getTrackGroup().length is 3, this returns index 2. If it is 0, it returns -1.
        return getTrackGroup().length - 1;
    }

    @Override
    public int getSelectionReason() {
        return 2;
    }

    @Override
    public Object getSelectionData() {
        return null;
    }
}
