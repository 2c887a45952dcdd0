package unnamed;

/**
 * Kinds of app-wide events sent over the event bus.
 */
public enum EventType {
    /** The config was (re)loaded: screens rebuild from it. */
    REFRESH,
    /** Search text; args[0] is the text. */
    SEARCH,
    /** Play an item in the open player; args[0] is the item. */
    PLAY
}
