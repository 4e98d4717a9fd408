package garroRio;

/**
 * An input pump; its children are the event generators that it feeds.
 */
public class garroRioInputPump extends garroRioConfigNode {
	public int priority;
	
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitInputPump(this);
	}
}
