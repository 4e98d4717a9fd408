/*
 * Event generator node holding a button count, dispatched to visitButtons.
 */
package garroRio;

/**
 * A buttons event generator.
 */
public class garroRioButtons extends garroRioEventGenerator {
	public int buttonCount;
	
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitButtons(this);
	}
}
