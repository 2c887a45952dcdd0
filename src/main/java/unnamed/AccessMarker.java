package unnamed;

/** Selects the public accessor constructor of a bitsliced transform; never read. */
public final class AccessMarker {
}
