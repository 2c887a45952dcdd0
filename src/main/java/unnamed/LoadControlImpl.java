package unnamed;

/**
 * A single allocator with 64 * 1024 = 65536-byte units serves every renderer.
 */
public class LoadControlImpl implements atj {

    private beu allocator;

    public LoadControlImpl() {
        this.allocator = new beu(true, 64 * 1024);
    }

    @Override
    public void a(atp[] renderers, bac trackGroups,
                  bee trackSelections) {
        // The target is the sum of bgc.d over renderers whose selection is non-null, so it is 0
        // when nothing is selected.
        int targetBufferSize = 0;
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelections.a(i) != null)
                targetBufferSize += bgc.d(renderers[i].a());
        }
        allocator.a(targetBufferSize);
    }

    @Override
    public bel d() {
        return allocator;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public boolean a(long bufferedDurationUs) {
        return true;
    }

    @Override
    public boolean a(long bufferedDurationUs, boolean isPrimary) {
        // True once at least 50000 µs (50 ms) is buffered.
        return bufferedDurationUs >= 50000;
    }
}
