package garroRio;

/**
 * A display; it can be the listener of an event generator.
 */
public class garroRioDisplay extends garroRioConfigNode implements garroRioEventListener {
	public int index;
	public int priority;
	
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitDisplay(this);
	}
}
