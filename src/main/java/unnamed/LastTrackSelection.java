package unnamed;

/**
 * A fixed selection: the update callback is empty, so the choice never changes during playback.
 */
public class LastTrackSelection extends bdz {

    public static final class Factory implements bed.a {
        @Override
        public bed b(bab trackGroup, int[] tracks) {
            return createFixedSelection(trackGroup, tracks);
        }

        public LastTrackSelection createFixedSelection(bab group, int... tracks){
            return new LastTrackSelection(group, tracks);
        }
    }

    public LastTrackSelection(bab group, int... tracks) {
        super(group, tracks);
    }

    @Override
    public void a(long periodDurationUs,
                  long cachedDurationUs,
                  long chunkSizeBytes) {
    }

    // Always the last track of the group.
    @Override
    public int a() {
        // If d().a is 3, this returns index 2. If d().a is 0, it returns -1.
        return d().a - 1;
    }

    @Override
    public int b() {
        return 2;
    }

    @Override
    public Object c() {
        return null;
    }
}
