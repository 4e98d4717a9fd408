package garroRio;

/**
 * A touch event generator on display.
 */
public class garroRioTouch extends garroRioEventGenerator {
	public garroRioDisplay display;
	
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitTouch(this);
	}
}
