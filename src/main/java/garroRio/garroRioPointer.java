/*
 * Event generator node with a button count, width and height, dispatched to visitPointer.
 */
package garroRio;

/**
 * A pointer event generator.
 */
public class garroRioPointer extends garroRioEventGenerator {
	public int buttonCount;
	public int width;
	public int height;
	
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitPointer(this);
	}
}
