package garroRio;

/**
 * A comment attached to a generated declaration.
 */
public abstract class garroRioComment {
	public garroRioComment(String text) {
		this.text = text;
	}
	
	public String text;
}
