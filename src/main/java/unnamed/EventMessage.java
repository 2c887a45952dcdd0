package unnamed;

/**
 * An event on the event bus: its type and its arguments.
 */
public class EventMessage {
    public final EventType type;
    public final Object[] args;

    public EventMessage(EventType type, Object... args) {
        this.type = type;
        this.args = args;
    }
}
