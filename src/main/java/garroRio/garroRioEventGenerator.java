package garroRio;

/**
 * An event generator of the configuration, known by its id and name.
 */
public abstract class garroRioEventGenerator extends garroRioConfigNode {
	public int id;
	public char[] name;
	public garroRioEventListener listener;
	public boolean enabled = true;
	
	public boolean isEnabled() {
		return enabled;
	}
}
