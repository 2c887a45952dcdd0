package unnamed;

/**
 * An entry an {@link ItemAdapter} shows: one row, drawn with its layout.
 */
public interface ListEntry {

    /** The row layout; it is also the entry's view type in the adapter. */
    int getLayoutId();
}
