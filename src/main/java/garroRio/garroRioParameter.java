package garroRio;

/**
 * A method parameter; the generated methods take none.
 */
public final class garroRioParameter {
}
