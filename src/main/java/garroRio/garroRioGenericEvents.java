package garroRio;

/**
 * A generic event generator of class className; its children are its properties.
 */
public class garroRioGenericEvents extends garroRioEventGenerator {
	public char[] className;
	
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitGenericEvents(this);
	}
}
