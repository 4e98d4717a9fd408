package garroRio;

/**
 * A commands event generator.
 */
public class garroRioCommands extends garroRioEventGenerator {
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitCommands(this);
	}
}
