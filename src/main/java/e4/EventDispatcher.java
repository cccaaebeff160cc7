package e4;

/**
 * Event hooks of the service side.
 */
public final class EventDispatcher {

    /**
     * A listener of the service's events; the merged listener o0_2 is one.
     */
    public interface Callback {
    }
}
