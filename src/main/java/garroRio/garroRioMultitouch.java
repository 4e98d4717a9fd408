package garroRio;

/**
 * A multitouch event generator on display.
 */
public class garroRioMultitouch extends garroRioEventGenerator {
	public garroRioDisplay display;
	public int pointCount;
	
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitMultitouch(this);
	}
}
