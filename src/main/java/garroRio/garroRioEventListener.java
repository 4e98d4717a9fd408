package garroRio;

/**
 * What an event generator sends its events to.
 */
public interface garroRioEventListener {
}
