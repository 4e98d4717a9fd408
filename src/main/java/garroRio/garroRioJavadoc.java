/*
 * Comment subtype for javadoc text; it only passes the text on.
 */
package garroRio;

/**
 * A javadoc comment.
 */
public final class garroRioJavadoc extends garroRioComment {
	public garroRioJavadoc(String text) {
		super(text);
	}
}
