package garroRio;

/**
 * A states event generator; disableMask may be null.
 */
public class garroRioStates extends garroRioEventGenerator {
	public int[] enableMask;
	public int[] disableMask;
	
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitStates(this);
	}
}
