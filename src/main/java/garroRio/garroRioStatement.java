package garroRio;

/**
 * Base of what a method body holds.
 */
public abstract class garroRioStatement {
}
